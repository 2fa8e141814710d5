/*
 * Routes a view click to the user-center fragment's onBankCardClick, handing over the clicked
 * view; create wraps a single fragment per listener instance.
 */
package me.ele.mars.android.me.usercenter;

import android.view.View;

final class UserCenterClickListener2 implements View.OnClickListener {
    /**
     * Never reassigned after construction, so each instance targets one fragment.
     */
    private final UserCenterActivity.UserCenterFragment fragment;

    private UserCenterClickListener2(UserCenterActivity.UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(UserCenterActivity.UserCenterFragment fragment) {
        return new UserCenterClickListener2(fragment);
    }

    private static View.OnClickListener newInstance(UserCenterActivity.UserCenterFragment fragment) {
        return new UserCenterClickListener2(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onBankCardClick(view);
    }
}
