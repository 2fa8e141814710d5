/*
 * Calls MeFragment.openFavoriteOrLogin with the RippleView once its ripple animation completes;
 * the listener keeps only the fragment reference, set through the private constructor by the
 * static factories.
 */
package me.ele.mars.android.me;

import com.andexert.library.RippleView;

final class MeAccountRippleListener implements RippleView.OnRippleCompleteListener {
  private final MeFragment fragment;

  private MeAccountRippleListener(MeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onComplete(RippleView view) {
    fragment.openFavoriteOrLogin(view);
  }

  public static RippleView.OnRippleCompleteListener create(MeFragment fragment) {
    return new MeAccountRippleListener(fragment);
  }

  private static RippleView.OnRippleCompleteListener newInstance(MeFragment fragment) {
    return new MeAccountRippleListener(fragment);
  }
}
