/*
 * Cancellation handle for one download subscription. Cancelling unsubscribes, completes the shared
 * DownloadProgress and releases the task key so DownloadManager can start another task. It then
 * reports the cancellation to the listeners, through the object taken from detach before anything
 * else changes.
 */
package me.ele.patch.download;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class DownloadHandle2 implements DownloadHandle {

    private AtomicReference<String> taskKey;
    private boolean mainThread;
    private Subscription subscription;
    private DownloadProgress progress;

    public DownloadHandle2(boolean mainThread, AtomicReference<String> taskKey, DownloadProgress progress, Subscription subscription) {
        this.mainThread = mainThread;
        this.taskKey = taskKey;
        this.subscription = subscription;
        this.progress = progress;
    }

    @Override
    public boolean isCancelled() {
        return subscription.isUnsubscribed();
    }

    @Override
    public void cancel() {
        if (!subscription.isUnsubscribed()) {
            // detach runs before complete, and notifyCancelled below is sent only to the object it
            // returned.
            final DownloadProgress progress = this.progress.detach();
            subscription.unsubscribe();
            this.progress.complete();
            // Clearing the key lets the compareAndSet loop in DownloadManager.start claim it for
            // the next request.
            taskKey.set(null);
            // Cancellation is delivered on the main thread when callbacks are expected there.
            if (mainThread && Looper.myLooper() != Looper.getMainLooper()) {
                // The notice is posted to the main looper's worker when cancel is called off the
                // main thread; on the main thread it is delivered immediately.
                final Scheduler.Worker worker = AndroidSchedulers.mainThread().createWorker();
                worker.schedule(new Action0() {
                    @Override
                    public void call() {
                        progress.notifyCancelled();
                    }
                });
            } else {
                progress.notifyCancelled();
            }
        }
    }

}
