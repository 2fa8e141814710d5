/*
 * Click listener for the upgrade-check dialog. It holds the callback, the AlertDialog.Builder and
 * the AppVersionInfo that were current when it was made.
 */
package me.ele.mars.android;

import android.app.AlertDialog;
import android.content.DialogInterface;

import me.ele.upgrademanager.AppVersionInfo;

final class MainDialogUpgradeListener implements DialogInterface.OnClickListener {
  private final MainActivity.UpgradeCheckCallback callback;
  /**
   * The builder is kept and handed to the callback on click, so the callback can use the same
   * builder that produced this dialog.
   */
  private final AlertDialog.Builder               builder;
  private final AppVersionInfo                    appVersionInfo;

  private MainDialogUpgradeListener(MainActivity.UpgradeCheckCallback callback, AlertDialog.Builder builder, AppVersionInfo appVersionInfo) {
    this.callback = callback;
    this.builder = builder;
    this.appVersionInfo = appVersionInfo;
  }

  /**
   * The builder, version info and callback are captured at creation. A listener made for one
   * version keeps reporting that version even if a newer check arrives.
   */
  public static DialogInterface.OnClickListener create(MainActivity.UpgradeCheckCallback callback, AlertDialog.Builder builder, AppVersionInfo appVersionInfo) {
    return new MainDialogUpgradeListener(callback, builder, appVersionInfo);
  }

  private static DialogInterface.OnClickListener createDetached(MainActivity.UpgradeCheckCallback callback, AlertDialog.Builder builder, AppVersionInfo appVersionInfo) {
    return new MainDialogUpgradeListener(callback, builder, appVersionInfo);
  }

  @Override public void onClick(DialogInterface dialogInterface, int i) {
    // Passes the stored builder and version together with the clicked dialog and button index,
    // leaving install and dismiss handling to the callback.
    this.callback.installAfterDismiss(this.builder, this.appVersionInfo, dialogInterface, i);
  }
}
