/*
 * Default dialog that drives an ActionChain. Confirming starts the chain, and cancelling cancels
 * it, which runs the chain's finish callback. UpgradeManager.setDialogHelper can replace this
 * dialog with a subclass that overrides show.
 */
package me.ele.upgrademanager;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class PermissionDialog {

    public void show(Context context, final DownloadedApk apk, final ActionChain chain) {
        new AlertDialog.Builder(context).setTitle("提示")
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        chain.cancel();
                    }
                })
                .setMessage("APP需要允许安装权限,点击跳转获取权限")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        chain.start();
                    }
                }).show();
    }
}
