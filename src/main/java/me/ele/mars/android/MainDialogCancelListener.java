/*
 * Dialog cancel listener that holds an UpgradeDownloadCallback along with the version info and
 * downloaded APK from one upgrade download. When the dialog is cancelled, it asks the callback to
 * show the install dialog for those stored values.
 */
package me.ele.mars.android;

import android.content.DialogInterface;

import me.ele.upgrademanager.AppVersionInfo;
import me.ele.upgrademanager.DownloadedApk;

final class MainDialogCancelListener implements DialogInterface.OnCancelListener {
  private final MainActivity.UpgradeDownloadCallback callback;
  private final AppVersionInfo                       appVersionInfo;
  private final DownloadedApk                        downloadedApk;

  private MainDialogCancelListener(MainActivity.UpgradeDownloadCallback callback, AppVersionInfo appVersionInfo, DownloadedApk downloadedApk) {
    this.callback = callback;
    this.appVersionInfo = appVersionInfo;
    this.downloadedApk = downloadedApk;
  }

  /**
   * All three values are fixed here, so the listener always refers to the download it was created
   * for, even if a later download finishes.
   */
  public static DialogInterface.OnCancelListener create(MainActivity.UpgradeDownloadCallback callback, AppVersionInfo appVersionInfo, DownloadedApk downloadedApk) {
    return new MainDialogCancelListener(callback, appVersionInfo, downloadedApk);
  }

  private static DialogInterface.OnCancelListener createDetached(MainActivity.UpgradeDownloadCallback callback, AppVersionInfo appVersionInfo, DownloadedApk downloadedApk) {
    return new MainDialogCancelListener(callback, appVersionInfo, downloadedApk);
  }

  @Override public void onCancel(DialogInterface dialogInterface) {
    // The cancelled dialog is passed along with the two stored values, so the callback can work
    // with the dialog being cancelled.
    this.callback.showInstallDialog(this.appVersionInfo, this.downloadedApk, dialogInterface);
  }
}
