/*
 * Calls the account fragment's sendVerifyCode with whichever view was clicked; the listener holds
 * only the fragment reference, so one instance behaves the same on any view.
 */
package me.ele.mars.android.me;

import android.view.View;

final class AccountBaseClickListener implements View.OnClickListener {
  private final AccountBaseFragment fragment;

  private AccountBaseClickListener(AccountBaseFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.sendVerifyCode(view);
  }

  public static View.OnClickListener create(AccountBaseFragment fragment) {
    return new AccountBaseClickListener(fragment);
  }

  private static View.OnClickListener newInstance(AccountBaseFragment fragment) {
    return new AccountBaseClickListener(fragment);
  }
}
