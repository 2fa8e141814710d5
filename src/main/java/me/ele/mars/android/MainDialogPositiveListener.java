/*
 * Click listener that reports a dialog button press to UpgradeCheckCallback.onExitConfirmed.
 */
package me.ele.mars.android;

import android.content.DialogInterface;

final class MainDialogPositiveListener implements DialogInterface.OnClickListener {
  private final MainActivity.UpgradeCheckCallback callback;

  private MainDialogPositiveListener(MainActivity.UpgradeCheckCallback callback) {
    this.callback = callback;
  }

  public static DialogInterface.OnClickListener create(MainActivity.UpgradeCheckCallback callback) {
    return new MainDialogPositiveListener(callback);
  }

  private static DialogInterface.OnClickListener createDetached(MainActivity.UpgradeCheckCallback callback) {
    return new MainDialogPositiveListener(callback);
  }

  @Override public void onClick(DialogInterface dialogInterface, int i) {
    // Any button this listener is attached to leads to the same callback. The index i is forwarded
    // so the callback can tell the buttons apart.
    this.callback.onExitConfirmed(dialogInterface, i);
  }
}
