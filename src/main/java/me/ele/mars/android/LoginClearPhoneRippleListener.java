/*
 * Connects a RippleView's completion to LoginFragment's handler for clearing the phone field.
 */
package me.ele.mars.android;

import com.andexert.library.RippleView;

final class LoginClearPhoneRippleListener implements RippleView.OnRippleCompleteListener {
  private final LoginActivity.LoginFragment fragment;

  private LoginClearPhoneRippleListener(LoginActivity.LoginFragment fragment) {
    this.fragment = fragment;
  }

  public static RippleView.OnRippleCompleteListener create(LoginActivity.LoginFragment fragment) {
    return new LoginClearPhoneRippleListener(fragment);
  }

  private static RippleView.OnRippleCompleteListener createDetached(LoginActivity.LoginFragment fragment) {
    return new LoginClearPhoneRippleListener(fragment);
  }

  @Override public void onComplete(RippleView ripple) {
    // Routed through a static LoginFragment method that takes the fragment and the finished
    // ripple. It is not an instance call.
    LoginActivity.LoginFragment.onClearPhoneRippleComplete(this.fragment, ripple);
  }
}
