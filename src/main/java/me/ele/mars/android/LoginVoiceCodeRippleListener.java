/*
 * Connects the end of a RippleView's ripple animation to LoginFragment's voice-code handler.
 */
package me.ele.mars.android;

import com.andexert.library.RippleView;

final class LoginVoiceCodeRippleListener implements RippleView.OnRippleCompleteListener {
  private final LoginActivity.LoginFragment fragment;

  private LoginVoiceCodeRippleListener(LoginActivity.LoginFragment fragment) {
    this.fragment = fragment;
  }

  public static RippleView.OnRippleCompleteListener create(LoginActivity.LoginFragment fragment) {
    return new LoginVoiceCodeRippleListener(fragment);
  }

  private static RippleView.OnRippleCompleteListener createDetached(LoginActivity.LoginFragment fragment) {
    return new LoginVoiceCodeRippleListener(fragment);
  }

  @Override public void onComplete(RippleView ripple) {
    // Hands the completed RippleView to the fragment, which then runs its voice-code logic.
    this.fragment.onVoiceCodeRippleComplete(ripple);
  }
}
