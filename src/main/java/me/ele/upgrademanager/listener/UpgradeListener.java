/*
 * Callbacks for an upgrade download: start, percentage progress, a verified download, and errors.
 */
package me.ele.upgrademanager.listener;

import me.ele.upgrademanager.DownloadedApk;
import me.ele.upgrademanager.UpgradeError;

public interface UpgradeListener {

    void onStart();       // 升级开始回调

    void onProgress(int progress);   // 升级下载文件的百分比 0 ~ 100

    void onSuccess(DownloadedApk downloadedApk);    // 下载成功，表明下载的 app 已经通过校验

    void onError(UpgradeError error);           // 下载过程中产生错误回调

}
