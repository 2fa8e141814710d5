/*
 * Legacy listener whose every callback does nothing, usable where a listener is required but its
 * events can be ignored.
 */
package me.ele.upgrademanager;

@Deprecated
public class NoOpUpgradeListener implements LegacyUpgradeListener {

    @Override
    public void onStart() {}

    @Override
    public void onProgress(int progress) {}

    @Override
    public void onError(Exception e) {}

    @Override
    public void onSuccess(DownloadedApk apk) {}

}
