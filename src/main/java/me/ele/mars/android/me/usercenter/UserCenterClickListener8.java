/*
 * Routes a view click to the user-center fragment's onConfirmClick, passing the clicked view
 * along; create makes one listener for each fragment.
 */
package me.ele.mars.android.me.usercenter;

import android.view.View;

final class UserCenterClickListener8 implements View.OnClickListener {
    /**
     * Never reassigned, so each instance forwards to the fragment given to create.
     */
    private final UserCenterActivity.UserCenterFragment fragment;

    private UserCenterClickListener8(UserCenterActivity.UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(UserCenterActivity.UserCenterFragment fragment) {
        return new UserCenterClickListener8(fragment);
    }

    private static View.OnClickListener newInstance(UserCenterActivity.UserCenterFragment fragment) {
        return new UserCenterClickListener8(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onConfirmClick(view);
    }
}
