/*
 * Once a RippleView's ripple completes, hands that view to MeFragment.openAbout; the only state is
 * the fragment reference passed to the static factory.
 */
package me.ele.mars.android.me;

import com.andexert.library.RippleView;

final class MeSupportRippleListener implements RippleView.OnRippleCompleteListener {
  private final MeFragment fragment;

  private MeSupportRippleListener(MeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onComplete(RippleView view) {
    fragment.openAbout(view);
  }

  public static RippleView.OnRippleCompleteListener create(MeFragment fragment) {
    return new MeSupportRippleListener(fragment);
  }

  private static RippleView.OnRippleCompleteListener newInstance(MeFragment fragment) {
    return new MeSupportRippleListener(fragment);
  }
}
