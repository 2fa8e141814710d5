package me.ele.upgrademanager.download;

import java.util.concurrent.atomic.AtomicReference;

import me.ele.patch.download.DownloadHandle2;

import rx.Subscription;

/**
 * Cancels one download and frees its slot; listeners hear of the cancel on the main thread when
 * the request wants its callbacks there.
 */
class DownloadTask extends DownloadHandle2 {

    DownloadTask(boolean mainThreadCallback, AtomicReference<String> taskKey, DownloadNotifier notifier,
            Subscription subscription) {
        super(mainThreadCallback, taskKey, notifier, subscription);
    }
}
