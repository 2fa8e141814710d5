/*
 * Wraps one LoginFragment so a RippleView can notify it when its ripple animation ends.
 */
package me.ele.mars.android;

import com.andexert.library.RippleView;

/**
 * Forwards the ripple completion to LoginFragment's agreement handler.
 */
final class LoginAgreementRippleListener implements RippleView.OnRippleCompleteListener {
  private final LoginActivity.LoginFragment fragment;

  private LoginAgreementRippleListener(LoginActivity.LoginFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * The constructor is private, so this factory is the way to build the listener. It returns the
   * RippleView interface type.
   */
  public static RippleView.OnRippleCompleteListener create(LoginActivity.LoginFragment fragment) {
    return new LoginAgreementRippleListener(fragment);
  }

  private static RippleView.OnRippleCompleteListener createDetached(LoginActivity.LoginFragment fragment) {
    return new LoginAgreementRippleListener(fragment);
  }

  @Override public void onComplete(RippleView ripple) {
    // The finished RippleView is passed to the handler unchanged.
    this.fragment.onAgreementClicked(ripple);
  }
}
