/*
 * Sends a view click to the user-center fragment's onNicknameClick with the clicked view as
 * argument; create ties one listener to one fragment.
 */
package me.ele.mars.android.me.usercenter;

import android.view.View;

final class UserCenterClickListener4 implements View.OnClickListener {
    /**
     * Assigned once in the constructor and held for the listener's lifetime.
     */
    private final UserCenterActivity.UserCenterFragment fragment;

    private UserCenterClickListener4(UserCenterActivity.UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(UserCenterActivity.UserCenterFragment fragment) {
        return new UserCenterClickListener4(fragment);
    }

    private static View.OnClickListener newInstance(UserCenterActivity.UserCenterFragment fragment) {
        return new UserCenterClickListener4(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onNicknameClick(view);
    }
}
