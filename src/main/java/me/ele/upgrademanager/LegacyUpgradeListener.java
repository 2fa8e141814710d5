/*
 * Older download callbacks: start, integer progress, error and the finished APK.
 */
package me.ele.upgrademanager;

@Deprecated
public interface LegacyUpgradeListener {

    void onStart();

    void onProgress(int progress);

    void onError(Exception e);

    void onSuccess(DownloadedApk apk);

}
