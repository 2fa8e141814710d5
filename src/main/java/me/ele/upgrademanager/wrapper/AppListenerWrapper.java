/*
 * Adapts an UpgradeApi.UpgradeCallback to the AppUpgradeListener interface by forwarding each of
 * the four callbacks unchanged.
 */
package me.ele.upgrademanager.wrapper;

import android.support.annotation.NonNull;

import me.ele.upgrademanager.AppVersionInfo;
import me.ele.upgrademanager.DownloadedApk;
import me.ele.upgrademanager.UpgradeApi;
import me.ele.upgrademanager.UpgradeError;
import me.ele.upgrademanager.listener.AppUpgradeListener;

public class AppListenerWrapper implements AppUpgradeListener {

    /**
     * May be null; each callback checks it and then does nothing, so a wrapper without a callback
     * silently ignores every event.
     */
    private UpgradeApi.UpgradeCallback delegate;

    public AppListenerWrapper(UpgradeApi.UpgradeCallback callback) {
        this.delegate = callback;
    }

    @Override
    public void onSuccess(DownloadedApk downloadedApk) {
        if (null != delegate) {
            delegate.onSuccess(downloadedApk);
        }
    }

    @Override
    public void onAppInfo(@NonNull AppVersionInfo appVersionInfo) {
        if (null != delegate) {
            delegate.onAppInfo(appVersionInfo);
        }
    }

    @Override
    public void onStart() {
        if (null != delegate) {
            delegate.onStart();
        }
    }

    @Override
    public void onError(UpgradeError error) {
        if (null != delegate) {
            delegate.onError(error);
        }
    }
}
