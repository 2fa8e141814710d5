package me.ele.upgrademanager.download;

/**
 * Told of a download's progress, error, cancel and checked file, as the patch SDK's listeners are.
 */
public interface DownloadListener extends me.ele.patch.download.DownloadListener {
}
