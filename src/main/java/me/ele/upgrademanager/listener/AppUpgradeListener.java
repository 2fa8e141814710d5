/*
 * Callbacks for an app upgrade check: start, received version info, a downloaded APK that passed
 * verification, and errors.
 */
package me.ele.upgrademanager.listener;

import android.support.annotation.NonNull;

import me.ele.upgrademanager.AppVersionInfo;
import me.ele.upgrademanager.DownloadedApk;
import me.ele.upgrademanager.UpgradeError;

public interface AppUpgradeListener {

    void onStart();       // 升级开始回调

    void onAppInfo(@NonNull AppVersionInfo s);

    void onSuccess(DownloadedApk downloadedApk);    // 下载成功，表明下载的 app 已经通过校验

    void onError(UpgradeError error);           // 下载过程中产生错误回调

}
