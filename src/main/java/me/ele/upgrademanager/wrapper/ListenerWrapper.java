/*
 * Adapts a LegacyUpgradeListener to the UpgradeListener interface by forwarding start, progress,
 * success and error unchanged.
 */
package me.ele.upgrademanager.wrapper;

import me.ele.upgrademanager.DownloadedApk;
import me.ele.upgrademanager.LegacyUpgradeListener;
import me.ele.upgrademanager.UpgradeError;
import me.ele.upgrademanager.listener.UpgradeListener;

public class ListenerWrapper implements UpgradeListener {

    /**
     * May be null; each method checks it first and drops the event when it is absent.
     */
    private LegacyUpgradeListener delegate;

    public ListenerWrapper(LegacyUpgradeListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onProgress(int progress) {
        if (null != delegate) {
            delegate.onProgress(progress);
        }
    }

    @Override
    public void onSuccess(DownloadedApk downloadedApk) {
        if (null != delegate) {
            delegate.onSuccess(downloadedApk);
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
