/*
 * Maps a view click onto the user-center fragment's onRealNameClick, passing the clicked view;
 * create gives each fragment its own listener object.
 */
package me.ele.mars.android.me.usercenter;

import android.view.View;

final class UserCenterClickListener3 implements View.OnClickListener {
    /**
     * Final, so every click from this instance reaches the fragment it was built with.
     */
    private final UserCenterActivity.UserCenterFragment fragment;

    private UserCenterClickListener3(UserCenterActivity.UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(UserCenterActivity.UserCenterFragment fragment) {
        return new UserCenterClickListener3(fragment);
    }

    private static View.OnClickListener newInstance(UserCenterActivity.UserCenterFragment fragment) {
        return new UserCenterClickListener3(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onRealNameClick(view);
    }
}
