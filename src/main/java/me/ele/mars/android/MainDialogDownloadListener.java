/*
 * Click listener that holds one downloaded APK and asks the UpgradeDownloadCallback to install it
 * and exit when a dialog button is pressed.
 */
package me.ele.mars.android;

import android.content.DialogInterface;

import me.ele.upgrademanager.DownloadedApk;

final class MainDialogDownloadListener implements DialogInterface.OnClickListener {
  private final MainActivity.UpgradeDownloadCallback callback;
  private final DownloadedApk                        downloadedApk;

  private MainDialogDownloadListener(MainActivity.UpgradeDownloadCallback callback, DownloadedApk downloadedApk) {
    this.callback = callback;
    this.downloadedApk = downloadedApk;
  }

  public static DialogInterface.OnClickListener create(MainActivity.UpgradeDownloadCallback callback, DownloadedApk downloadedApk) {
    return new MainDialogDownloadListener(callback, downloadedApk);
  }

  private static DialogInterface.OnClickListener createDetached(MainActivity.UpgradeDownloadCallback callback, DownloadedApk downloadedApk) {
    return new MainDialogDownloadListener(callback, downloadedApk);
  }

  @Override public void onClick(DialogInterface dialogInterface, int i) {
    // The dialog and the index of the pressed button are forwarded unchanged. The listener itself
    // does not check which button was pressed.
    this.callback.installAndExit(this.downloadedApk, dialogInterface, i);
  }
}
