/*
 * Wraps a modify-password fragment so that when a ripple completes, the ripple view is handed to
 * the fragment's forgotten-password handler; create is the way in from outside the class.
 */
package me.ele.mars.android.me.usercenter;

import com.andexert.library.RippleView;

/**
 * Calls the fragment's onForgetPasswordClicked (forgot password); ModifyPwdCompleteRippleListener calls
 * onActionClick instead, so pick the class matching the handler wanted.
 */
final class ModifyPwdRippleListener implements RippleView.OnRippleCompleteListener {
    /**
     * Final and set only in the constructor, so one listener instance always forwards to the
     * fragment it was built with.
     */
    private final ModifyPwdActivity.ModifyPwdFragment fragment;

    private ModifyPwdRippleListener(ModifyPwdActivity.ModifyPwdFragment fragment) {
        this.fragment = fragment;
    }

    public static RippleView.OnRippleCompleteListener create(ModifyPwdActivity.ModifyPwdFragment fragment) {
        return new ModifyPwdRippleListener(fragment);
    }

    /**
     * Private twin of create that returns an identical wrapper, reachable only from inside this
     * class.
     */
    private static RippleView.OnRippleCompleteListener newInstance(ModifyPwdActivity.ModifyPwdFragment fragment) {
        return new ModifyPwdRippleListener(fragment);
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // Passes the ripple view unchanged, so the fragment can tell which ripple finished.
        fragment.onForgetPasswordClicked(rippleView);
    }
}
