package me.ele.mars.android.me;

import com.andexert.library.RippleView;

/**
 * Runs the fragment's onQQClick from onComplete, so it runs when the ripple reports completion
 * rather than on the touch itself.
 */
final class SettingFragmentRippleListenerSix implements RippleView.OnRippleCompleteListener {
    private final SettingActivity.SettingFragment fragment;

    private SettingFragmentRippleListenerSix(SettingActivity.SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    public static RippleView.OnRippleCompleteListener create(SettingActivity.SettingFragment fragment) {
        return new SettingFragmentRippleListenerSix(fragment);
    }

    private static RippleView.OnRippleCompleteListener newListener(SettingActivity.SettingFragment fragment) {
        return new SettingFragmentRippleListenerSix(fragment);
    }

    @Override
    public void onComplete(RippleView view) {
        this.fragment.onQQClick(view);
    }
}
