/*
 * Forwards a view click to the user-center fragment's onSkipClick with the clicked view; each
 * listener built by create serves exactly one fragment.
 */
package me.ele.mars.android.me.usercenter;

import android.view.View;

final class UserCenterClickListener10 implements View.OnClickListener {
    /**
     * Set only by the constructor, so clicks always reach the same fragment.
     */
    private final UserCenterActivity.UserCenterFragment fragment;

    private UserCenterClickListener10(UserCenterActivity.UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(UserCenterActivity.UserCenterFragment fragment) {
        return new UserCenterClickListener10(fragment);
    }

    private static View.OnClickListener newInstance(UserCenterActivity.UserCenterFragment fragment) {
        return new UserCenterClickListener10(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onSkipClick(view);
    }
}
