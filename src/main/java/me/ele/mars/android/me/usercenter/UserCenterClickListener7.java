/*
 * Converts a view click into the user-center fragment's onCityClick, with the clicked view passed
 * through; create binds each listener to one fragment.
 */
package me.ele.mars.android.me.usercenter;

import android.view.View;

final class UserCenterClickListener7 implements View.OnClickListener {
    /**
     * Final and assigned only in the constructor, so clicks stay with one fragment.
     */
    private final UserCenterActivity.UserCenterFragment fragment;

    private UserCenterClickListener7(UserCenterActivity.UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(UserCenterActivity.UserCenterFragment fragment) {
        return new UserCenterClickListener7(fragment);
    }

    private static View.OnClickListener newInstance(UserCenterActivity.UserCenterFragment fragment) {
        return new UserCenterClickListener7(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onCityClick(view);
    }
}
