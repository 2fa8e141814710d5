package me.ele.mars.android;

import com.andexert.library.RippleView;

/**
 * Forwards the ripple completion to a static handler on LoginFragment, passing the held fragment
 * explicitly along with the finished ripple.
 */
final class LoginBackRippleListener implements RippleView.OnRippleCompleteListener {
  private final LoginActivity.LoginFragment fragment;

  private LoginBackRippleListener(LoginActivity.LoginFragment fragment) {
    this.fragment = fragment;
  }

  public static RippleView.OnRippleCompleteListener create(LoginActivity.LoginFragment fragment) {
    return new LoginBackRippleListener(fragment);
  }

  private static RippleView.OnRippleCompleteListener createDetached(LoginActivity.LoginFragment fragment) {
    return new LoginBackRippleListener(fragment);
  }

  @Override public void onComplete(RippleView ripple) {
    LoginActivity.LoginFragment.onBackRippleComplete(this.fragment, ripple);
  }
}
