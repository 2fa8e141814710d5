/*
 * No-op implementations of each UpgradeListener callback, so subclasses override only what they
 * need.
 */
package me.ele.upgrademanager.listener;

import me.ele.upgrademanager.DownloadedApk;
import me.ele.upgrademanager.UpgradeError;

public abstract class UpgradeListenerAdapter implements UpgradeListener {
    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onSuccess(DownloadedApk downloadedApk) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(UpgradeError error) {
    }

}
