/*
 * Connects the end of a RippleView's ripple animation to the get-code handler of one
 * VetifyCodeFragment.
 */
package me.ele.mars.android;

import com.andexert.library.RippleView;

/**
 * Ripple completion listener for VetifyCodeFragment. It calls onGetCodeClicked with the ripple view
 * that just finished.
 */
final class VerifyCodeRippleListener implements RippleView.OnRippleCompleteListener {
  private final VetifyCodeFragment fragment;

  private VerifyCodeRippleListener(VetifyCodeFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Each call wraps the given fragment in a new listener. The private constructor leaves this
   * factory as the way to build one.
   */
  public static RippleView.OnRippleCompleteListener create(VetifyCodeFragment fragment) {
    return new VerifyCodeRippleListener(fragment);
  }

  private static RippleView.OnRippleCompleteListener createDetached(VetifyCodeFragment fragment) {
    return new VerifyCodeRippleListener(fragment);
  }

  @Override public void onComplete(RippleView ripple) {
    this.fragment.onGetCodeClicked(ripple);
  }
}
