/*
 * Turns the end of a ripple on a RippleView into a call to the user-center fragment's
 * onAvatarClick, passing the ripple view along; create wraps one fragment per listener.
 */
package me.ele.mars.android.me.usercenter;

import com.andexert.library.RippleView;

final class UserCenterRippleListener implements RippleView.OnRippleCompleteListener {
    /**
     * Set once in the constructor, so every completed ripple reaches the same fragment.
     */
    private final UserCenterActivity.UserCenterFragment fragment;

    private UserCenterRippleListener(UserCenterActivity.UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    public static RippleView.OnRippleCompleteListener create(UserCenterActivity.UserCenterFragment fragment) {
        return new UserCenterRippleListener(fragment);
    }

    /**
     * Private copy of create that builds an identical wrapper and can be called only from inside
     * this class.
     */
    private static RippleView.OnRippleCompleteListener newInstance(UserCenterActivity.UserCenterFragment fragment) {
        return new UserCenterRippleListener(fragment);
    }

    @Override
    public void onComplete(RippleView rippleView) {
        fragment.onAvatarClick(rippleView);
    }
}
