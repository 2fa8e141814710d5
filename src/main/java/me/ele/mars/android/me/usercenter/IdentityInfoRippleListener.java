/*
 * Turns the end of a ripple on a RippleView into a call to the identity-info fragment's
 * onSubmitClicked, passing the same ripple view along; create wraps one fragment per listener.
 */
package me.ele.mars.android.me.usercenter;

import com.andexert.library.RippleView;

final class IdentityInfoRippleListener implements RippleView.OnRippleCompleteListener {
    /**
     * Set once in the constructor, so every callback from this instance reaches the same fragment.
     */
    private final IdentityInfoActivity.IdentityInfoFragment fragment;

    private IdentityInfoRippleListener(IdentityInfoActivity.IdentityInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static RippleView.OnRippleCompleteListener create(IdentityInfoActivity.IdentityInfoFragment fragment) {
        return new IdentityInfoRippleListener(fragment);
    }

    /**
     * Builds the same wrapper as create, but it is private, so only code in this class can call
     * it.
     */
    private static RippleView.OnRippleCompleteListener newInstance(IdentityInfoActivity.IdentityInfoFragment fragment) {
        return new IdentityInfoRippleListener(fragment);
    }

    @Override
    public void onComplete(RippleView rippleView) {
        fragment.onSubmitClicked(rippleView);
    }
}
