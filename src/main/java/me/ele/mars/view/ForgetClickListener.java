/*
 * Forwards clicks on the forgotten-password text to InputPswFragment.onForgetClicked, which
 * chooses an action from the last result code it received.
 */
package me.ele.mars.view;

final class ForgetClickListener implements android.view.View.OnClickListener {
  private final InputPswFragment fragment;

  private ForgetClickListener(InputPswFragment fragment) {
    this.fragment = fragment;
  }

  public static android.view.View.OnClickListener create(InputPswFragment fragment) {
    return new ForgetClickListener(fragment);
  }

  @Override
  public void onClick(android.view.View view) {
    fragment.onForgetClicked(view);
  }
}
