package me.ele.upgrademanager.download;

import me.ele.patch.download.DownloadProgress;

/**
 * Hands the running download's events to every listener that asked for it.
 */
class DownloadNotifier extends DownloadProgress {

    /**
     * Forgets the listeners of a previous task.
     */
    public void prepare() {
        reset();
    }

    /**
     * The task is over: no listener hears of it any more.
     */
    public void clear() {
        complete();
    }
}
