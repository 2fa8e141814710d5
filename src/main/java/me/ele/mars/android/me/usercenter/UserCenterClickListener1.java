/*
 * Turns a plain view click into a call to the user-center fragment's onIdentityClick, passing the
 * clicked view along; create binds one fragment to each listener.
 */
package me.ele.mars.android.me.usercenter;

import android.view.View;

final class UserCenterClickListener1 implements View.OnClickListener {
    /**
     * Final, so this listener stays tied to the fragment given to create.
     */
    private final UserCenterActivity.UserCenterFragment fragment;

    private UserCenterClickListener1(UserCenterActivity.UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(UserCenterActivity.UserCenterFragment fragment) {
        return new UserCenterClickListener1(fragment);
    }

    private static View.OnClickListener newInstance(UserCenterActivity.UserCenterFragment fragment) {
        return new UserCenterClickListener1(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onIdentityClick(view);
    }
}
