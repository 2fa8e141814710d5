/*
 * Forwards a view click to the user-center fragment's onGenderClick, handing over the clicked
 * view; create builds one listener per fragment.
 */
package me.ele.mars.android.me.usercenter;

import android.view.View;

final class UserCenterClickListener6 implements View.OnClickListener {
    /**
     * Set once by the constructor, so the target fragment cannot change later.
     */
    private final UserCenterActivity.UserCenterFragment fragment;

    private UserCenterClickListener6(UserCenterActivity.UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(UserCenterActivity.UserCenterFragment fragment) {
        return new UserCenterClickListener6(fragment);
    }

    private static View.OnClickListener newInstance(UserCenterActivity.UserCenterFragment fragment) {
        return new UserCenterClickListener6(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onGenderClick(view);
    }
}
