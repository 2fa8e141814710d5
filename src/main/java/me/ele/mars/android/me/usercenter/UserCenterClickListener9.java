/*
 * Forwards a view click to the user-center fragment's onBackClick with the clicked view; create
 * wraps one fragment in each listener instance.
 */
package me.ele.mars.android.me.usercenter;

import android.view.View;

final class UserCenterClickListener9 implements View.OnClickListener {
    /**
     * Final, so this listener keeps pointing at the fragment it was built with.
     */
    private final UserCenterActivity.UserCenterFragment fragment;

    private UserCenterClickListener9(UserCenterActivity.UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(UserCenterActivity.UserCenterFragment fragment) {
        return new UserCenterClickListener9(fragment);
    }

    private static View.OnClickListener newInstance(UserCenterActivity.UserCenterFragment fragment) {
        return new UserCenterClickListener9(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onBackClick(view);
    }
}
