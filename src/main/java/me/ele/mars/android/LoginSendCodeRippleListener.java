/*
 * Connects the end of a RippleView's ripple animation to LoginFragment's send-code handler.
 */
package me.ele.mars.android;

import com.andexert.library.RippleView;

final class LoginSendCodeRippleListener implements RippleView.OnRippleCompleteListener {
  private final LoginActivity.LoginFragment fragment;

  private LoginSendCodeRippleListener(LoginActivity.LoginFragment fragment) {
    this.fragment = fragment;
  }

  public static RippleView.OnRippleCompleteListener create(LoginActivity.LoginFragment fragment) {
    return new LoginSendCodeRippleListener(fragment);
  }

  private static RippleView.OnRippleCompleteListener createDetached(LoginActivity.LoginFragment fragment) {
    return new LoginSendCodeRippleListener(fragment);
  }

  @Override public void onComplete(RippleView ripple) {
    // Passes along the finished RippleView, so the handler receives the view that was pressed.
    this.fragment.onSendCodeRippleComplete(ripple);
  }
}
