package me.ele.mars.android.me.usercenter;

import com.andexert.library.RippleView;

/**
 * Routes ripple completion to ForgetPwdFragment.onSubmitClicked. The private constructor leaves
 * create as the only way to build one.
 */
final class ForgetPwdRippleListener implements RippleView.OnRippleCompleteListener {

    private final ForgetPwdActivity.ForgetPwdFragment fragment;

    private ForgetPwdRippleListener(ForgetPwdActivity.ForgetPwdFragment fragment) {
        this.fragment = fragment;
    }

    public static RippleView.OnRippleCompleteListener create(ForgetPwdActivity.ForgetPwdFragment fragment) {
        return new ForgetPwdRippleListener(fragment);
    }

    @Override
    public void onComplete(RippleView rippleView) {
        fragment.onSubmitClicked(rippleView);
    }
}
