package me.ele.mars.android.account;

import com.andexert.library.RippleView;

/**
 * Ripple listener that passes each completed ripple, with its RippleView, to the given
 * DefaultLoginFragment through onLoginClicked.
 */
final class QuickLoginRippleListener implements RippleView.OnRippleCompleteListener {

    private final QuickLoginActivity.DefaultLoginFragment fragment;

    private QuickLoginRippleListener(QuickLoginActivity.DefaultLoginFragment fragment) {
        this.fragment = fragment;
    }

    public static RippleView.OnRippleCompleteListener create(QuickLoginActivity.DefaultLoginFragment fragment) {
        return new QuickLoginRippleListener(fragment);
    }

    @Override
    public void onComplete(RippleView rv) {
        fragment.onLoginClicked(rv);
    }
}
