/*
 * Connects a RippleView's completion to LoginFragment's handler for clearing the code field.
 */
package me.ele.mars.android;

import com.andexert.library.RippleView;

final class LoginClearCodeRippleListener implements RippleView.OnRippleCompleteListener {
  private final LoginActivity.LoginFragment fragment;

  private LoginClearCodeRippleListener(LoginActivity.LoginFragment fragment) {
    this.fragment = fragment;
  }

  public static RippleView.OnRippleCompleteListener create(LoginActivity.LoginFragment fragment) {
    return new LoginClearCodeRippleListener(fragment);
  }

  private static RippleView.OnRippleCompleteListener createDetached(LoginActivity.LoginFragment fragment) {
    return new LoginClearCodeRippleListener(fragment);
  }

  @Override public void onComplete(RippleView ripple) {
    // Calls a static method on LoginFragment, with the stored fragment passed as the first
    // argument instead of being used as the receiver.
    LoginActivity.LoginFragment.onClearCodeRippleComplete(this.fragment, ripple);
  }
}
