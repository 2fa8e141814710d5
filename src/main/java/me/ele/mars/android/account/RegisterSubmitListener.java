package me.ele.mars.android.account;

import com.andexert.library.RippleView;

/**
 * Ripple listener that passes each completed ripple, with its RippleView, to the given
 * RegisterFragment through onRegisterClicked.
 */
final class RegisterSubmitListener implements RippleView.OnRippleCompleteListener {

    private final RegisterActivity.RegisterFragment fragment;

    private RegisterSubmitListener(RegisterActivity.RegisterFragment fragment) {
        this.fragment = fragment;
    }

    public static RippleView.OnRippleCompleteListener create(RegisterActivity.RegisterFragment fragment) {
        return new RegisterSubmitListener(fragment);
    }

    @Override
    public void onComplete(RippleView rv) {
        fragment.onRegisterClicked(rv);
    }
}
