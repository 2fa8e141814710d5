package me.ele.mars.android.account;

import com.andexert.library.RippleView;

/**
 * Ripple listener that passes each completed ripple, with its RippleView, to the given
 * RegisterFragment through onGetCodeClicked.
 */
final class RegisterSendCodeListener implements RippleView.OnRippleCompleteListener {

    private final RegisterActivity.RegisterFragment fragment;

    private RegisterSendCodeListener(RegisterActivity.RegisterFragment fragment) {
        this.fragment = fragment;
    }

    public static RippleView.OnRippleCompleteListener create(RegisterActivity.RegisterFragment fragment) {
        return new RegisterSendCodeListener(fragment);
    }

    @Override
    public void onComplete(RippleView rv) {
        fragment.onGetCodeClicked(rv);
    }
}
