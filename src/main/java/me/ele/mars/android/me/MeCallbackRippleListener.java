/*
 * Once a RippleView's ripple completes, hands that view to MeFragment.openFeedback; the only state
 * is the fragment reference given to the static factory.
 */
package me.ele.mars.android.me;

import com.andexert.library.RippleView;

final class MeCallbackRippleListener implements RippleView.OnRippleCompleteListener {
  private final MeFragment fragment;

  private MeCallbackRippleListener(MeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onComplete(RippleView view) {
    fragment.openFeedback(view);
  }

  public static RippleView.OnRippleCompleteListener create(MeFragment fragment) {
    return new MeCallbackRippleListener(fragment);
  }

  private static RippleView.OnRippleCompleteListener newInstance(MeFragment fragment) {
    return new MeCallbackRippleListener(fragment);
  }
}
