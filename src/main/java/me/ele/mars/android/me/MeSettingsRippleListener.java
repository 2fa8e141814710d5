/*
 * Once a RippleView's ripple completes, hands that view to MeFragment.openWalletOrLogin; the only
 * state is the fragment reference passed to the static factory.
 */
package me.ele.mars.android.me;

import com.andexert.library.RippleView;

final class MeSettingsRippleListener implements RippleView.OnRippleCompleteListener {
  private final MeFragment fragment;

  private MeSettingsRippleListener(MeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onComplete(RippleView view) {
    fragment.openWalletOrLogin(view);
  }

  public static RippleView.OnRippleCompleteListener create(MeFragment fragment) {
    return new MeSettingsRippleListener(fragment);
  }

  private static RippleView.OnRippleCompleteListener newInstance(MeFragment fragment) {
    return new MeSettingsRippleListener(fragment);
  }
}
