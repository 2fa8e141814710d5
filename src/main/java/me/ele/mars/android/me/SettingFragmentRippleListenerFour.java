/*
 * Delays SettingFragment.onSettingPwdClick until a RippleView announces that its ripple has
 * completed, then calls it with that view. The listener keeps only the fragment reference passed
 * to create and adds no logic of its own around the call.
 */
package me.ele.mars.android.me;

import com.andexert.library.RippleView;

final class SettingFragmentRippleListenerFour implements RippleView.OnRippleCompleteListener {
    private final SettingActivity.SettingFragment fragment;

    private SettingFragmentRippleListenerFour(SettingActivity.SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    public static RippleView.OnRippleCompleteListener create(SettingActivity.SettingFragment fragment) {
        return new SettingFragmentRippleListenerFour(fragment);
    }

    private static RippleView.OnRippleCompleteListener newListener(SettingActivity.SettingFragment fragment) {
        return new SettingFragmentRippleListenerFour(fragment);
    }

    @Override
    public void onComplete(RippleView view) {
        this.fragment.onSettingPwdClick(view);
    }
}
