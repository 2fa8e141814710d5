/*
 * Once a RippleView's ripple completes, hands that view to MeFragment.openSettings; the only state
 * is the fragment reference given to the static factory.
 */
package me.ele.mars.android.me;

import com.andexert.library.RippleView;

final class MeFeedbackRippleListener implements RippleView.OnRippleCompleteListener {
  private final MeFragment fragment;

  private MeFeedbackRippleListener(MeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onComplete(RippleView view) {
    fragment.openSettings(view);
  }

  public static RippleView.OnRippleCompleteListener create(MeFragment fragment) {
    return new MeFeedbackRippleListener(fragment);
  }

  private static RippleView.OnRippleCompleteListener newInstance(MeFragment fragment) {
    return new MeFeedbackRippleListener(fragment);
  }
}
