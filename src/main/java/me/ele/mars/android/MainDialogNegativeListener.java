/*
 * Click listener that hands a dialog button press to UpgradeDownloadCallback.finishActivity.
 */
package me.ele.mars.android;

import android.content.DialogInterface;

final class MainDialogNegativeListener implements DialogInterface.OnClickListener {
  private final MainActivity.UpgradeDownloadCallback callback;

  private MainDialogNegativeListener(MainActivity.UpgradeDownloadCallback callback) {
    this.callback = callback;
  }

  public static DialogInterface.OnClickListener create(MainActivity.UpgradeDownloadCallback callback) {
    return new MainDialogNegativeListener(callback);
  }

  private static DialogInterface.OnClickListener createDetached(MainActivity.UpgradeDownloadCallback callback) {
    return new MainDialogNegativeListener(callback);
  }

  @Override public void onClick(DialogInterface dialogInterface, int i) {
    // Forwards the dialog and the button index without checking either, so the callback decides
    // what each button means.
    this.callback.finishActivity(dialogInterface, i);
  }
}
