/*
 * Connects the end of a RippleView's ripple animation to LoginFragment's password login handler.
 */
package me.ele.mars.android;

import com.andexert.library.RippleView;

final class LoginSubmitRippleListener implements RippleView.OnRippleCompleteListener {
  private final LoginActivity.LoginFragment fragment;

  private LoginSubmitRippleListener(LoginActivity.LoginFragment fragment) {
    this.fragment = fragment;
  }

  public static RippleView.OnRippleCompleteListener create(LoginActivity.LoginFragment fragment) {
    return new LoginSubmitRippleListener(fragment);
  }

  private static RippleView.OnRippleCompleteListener createDetached(LoginActivity.LoginFragment fragment) {
    return new LoginSubmitRippleListener(fragment);
  }

  @Override public void onComplete(RippleView ripple) {
    // The handler runs only after the ripple finishes, not at the moment the user touches the
    // view.
    this.fragment.onPasswordLoginClicked(ripple);
  }
}
