package me.ele.mars.android.me;

import com.andexert.library.RippleView;

/**
 * Calls the fragment's onNotificationClicked from onComplete, so it runs when the ripple reports completion
 * rather than on the touch itself.
 */
final class MeFragmentRippleListener implements RippleView.OnRippleCompleteListener {
    private final MeFragment fragment;

    private MeFragmentRippleListener(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    public static RippleView.OnRippleCompleteListener create(MeFragment fragment) {
        return new MeFragmentRippleListener(fragment);
    }

    private static RippleView.OnRippleCompleteListener newListener(MeFragment fragment) {
        return new MeFragmentRippleListener(fragment);
    }

    @Override
    public void onComplete(RippleView view) {
        this.fragment.onNotificationClicked(view);
    }
}
