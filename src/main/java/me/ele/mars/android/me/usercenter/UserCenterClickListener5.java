/*
 * Passes a view click on to the user-center fragment's onBirthdayClick together with the clicked
 * view; create wraps one fragment per listener.
 */
package me.ele.mars.android.me.usercenter;

import android.view.View;

final class UserCenterClickListener5 implements View.OnClickListener {
    /**
     * Final, so each click from this instance goes to the same fragment.
     */
    private final UserCenterActivity.UserCenterFragment fragment;

    private UserCenterClickListener5(UserCenterActivity.UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(UserCenterActivity.UserCenterFragment fragment) {
        return new UserCenterClickListener5(fragment);
    }

    private static View.OnClickListener newInstance(UserCenterActivity.UserCenterFragment fragment) {
        return new UserCenterClickListener5(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onBirthdayClick(view);
    }
}
