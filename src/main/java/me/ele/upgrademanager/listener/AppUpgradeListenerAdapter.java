/*
 * Empty implementations of every AppUpgradeListener callback, so a subclass overrides only the
 * callbacks it needs. No default does anything, including onError.
 */
package me.ele.upgrademanager.listener;

import android.support.annotation.NonNull;

import me.ele.upgrademanager.AppVersionInfo;
import me.ele.upgrademanager.DownloadedApk;
import me.ele.upgrademanager.UpgradeError;

public abstract class AppUpgradeListenerAdapter implements AppUpgradeListener {
    @Override
    public void onSuccess(DownloadedApk downloadedApk) {
    }

    @Override
    public void onAppInfo(@NonNull AppVersionInfo appVersionInfo) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(UpgradeError error) {
    }
}
