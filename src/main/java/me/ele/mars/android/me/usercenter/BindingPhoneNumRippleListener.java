package me.ele.mars.android.me.usercenter;

import com.andexert.library.RippleView;

/**
 * Routes ripple completion to BindingPhoneNumFragment.onSubmitClicked. The private constructor
 * leaves create as the only way to build one.
 */
final class BindingPhoneNumRippleListener implements RippleView.OnRippleCompleteListener {

    private final BindingPhoneNumActivity.BindingPhoneNumFragment fragment;

    private BindingPhoneNumRippleListener(BindingPhoneNumActivity.BindingPhoneNumFragment fragment) {
        this.fragment = fragment;
    }

    public static RippleView.OnRippleCompleteListener create(BindingPhoneNumActivity.BindingPhoneNumFragment fragment) {
        return new BindingPhoneNumRippleListener(fragment);
    }

    @Override
    public void onComplete(RippleView rippleView) {
        fragment.onSubmitClicked(rippleView);
    }
}
