package me.ele.mars.android.me.usercenter;

import com.andexert.library.RippleView;

/**
 * Routes ripple completion to ChangeBindFragment.onSubmitClicked. The private constructor leaves
 * create as the only way to build one.
 */
final class ChangeBindRippleListener implements RippleView.OnRippleCompleteListener {

    private final ChangeBindActivity.ChangeBindFragment fragment;

    private ChangeBindRippleListener(ChangeBindActivity.ChangeBindFragment fragment) {
        this.fragment = fragment;
    }

    public static RippleView.OnRippleCompleteListener create(ChangeBindActivity.ChangeBindFragment fragment) {
        return new ChangeBindRippleListener(fragment);
    }

    @Override
    public void onComplete(RippleView rippleView) {
        fragment.onSubmitClicked(rippleView);
    }
}
