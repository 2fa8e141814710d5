/*
 * Holds one LoginFragment and calls it back after a RippleView's ripple animation completes.
 */
package me.ele.mars.android;

import com.andexert.library.RippleView;

/**
 * Forwards the ripple completion to LoginFragment's close handler.
 */
final class LoginBackRippleListener implements RippleView.OnRippleCompleteListener {
  private final LoginActivity.LoginFragment fragment;

  private LoginBackRippleListener(LoginActivity.LoginFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Builds a listener tied to the given fragment. Each call returns a new object, so a fragment
   * can hand out several.
   */
  public static RippleView.OnRippleCompleteListener create(LoginActivity.LoginFragment fragment) {
    return new LoginBackRippleListener(fragment);
  }

  private static RippleView.OnRippleCompleteListener createDetached(LoginActivity.LoginFragment fragment) {
    return new LoginBackRippleListener(fragment);
  }

  @Override public void onComplete(RippleView ripple) {
    this.fragment.onCloseClicked(ripple);
  }
}
