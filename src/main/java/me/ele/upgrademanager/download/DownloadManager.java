/*
 * Runs at most one download at a time, keyed by the request code held in taskKey. enqueue claims
 * the key with compare-and-set, so a request for the running code only adds its listener. A
 * different code cancels the current task and retries. The pipeline first checks the cache for a
 * complete, verified file, otherwise falls back to a network download. It runs on the IO scheduler
 * and optionally delivers on the main thread. The subscriber forwards messages to the notifier and
 * releases the key and current task when the stream ends.
 */
package me.ele.upgrademanager.download;

import android.content.Context;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import me.ele.upgrademanager.UpgradeLog;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

class DownloadManager {

    /**
     * Non-null only while a download runs; it holds that download's request code.
     */
    private final AtomicReference<String> taskKey = new AtomicReference<>(null);
    private final DownloadNotifier progressNotifier = new DownloadNotifier();

    private final DownloadCache cache;
    private final DownloadSource source;

    private Cancelable currentTask = Cancelable.NONE;

    public DownloadManager(Context context) {
        cache = new DownloadCache(context);
        source = new DownloadSource(context, cache);
    }

    public Cancelable enqueue(final DownloadRequest request) {
        UpgradeLog.log("start download, request: " + request);
        Cancelable task;

        // Loops until the key is free or already holds this code. A matching code joins the
        // running task. Any other code cancels the current task and tries the compare-and-set
        // again.
        while (true) {
            if (taskKey.compareAndSet(null, request.getCode())) {
                break;
            }

            if (request.getCode().equals(taskKey.get())) {
                progressNotifier.addListener(request.getListener());
                return currentTask;
            } else {
                currentTask.cancel();
            }
        }

        progressNotifier.prepare();
        Observable<DownloadMessage> observable = createObservable(request);
        // Subscribing starts the work at once; createSubscriber has already registered this
        // request's listener.
        Subscription subscription = observable.subscribe(createSubscriber(request.getListener()));

        currentTask = task = new Cancelable() {
            // The inner DownloadTask gets taskKey, the notifier and the subscription, so
            // cancelling it can reach the running stream.
            Cancelable task = new DownloadTask(request.isMainThreadCallback(), taskKey, progressNotifier, subscription);

            @Override
            public boolean isCanceled() {
                return task.isCanceled();
            }

            @Override
            public void cancel() {
                task.cancel();
                // Resets currentTask so a later enqueue does not cancel a task that has already
                // been cancelled.
                currentTask = Cancelable.NONE;
            }
        };

        return task;
    }

    private Observable<DownloadMessage> createObservable(final DownloadRequest request) {
        // defer postpones reading the cache until subscription, so a file completed after enqueue
        // but before subscription is still found.
        Observable<DownloadMessage> observable = Observable.defer(new Func0() {
            @Override
            public Object call() {
                return cachedFile();
            }

            public Observable<File> cachedFile() {
                return Observable.just(cache.getCompleteFile());
            }
        }).filter(new Func1<File, Boolean>() {
            @Override
            public Boolean call(File file) {
                return isPresent(file);
            }

            public Boolean isPresent(File file) {
                return file != null;
            }
        }).flatMap(new Func1<File, Observable<DownloadMessage>>() {
            @Override
            public Observable<DownloadMessage> call(File file) {
                return verifiedMessage(file);
            }

            public Observable<DownloadMessage> verifiedMessage(File file) {
                // If verification fails, the cache is cleared when the empty stream is subscribed.
                // That happens before switchIfEmpty subscribes to the download, so the new
                // download starts without the rejected file.
                return request.getVerifier().verify(file, request.getCode())
                        ? Observable.just(DownloadMessage.success(file))
                        : Observable.<DownloadMessage>empty().doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                cache.clear();
                            }
                        });
            }
        }).switchIfEmpty(source.createDownload(request));

        // subscribeOn moves disk and network work off the caller's thread. observeOn, with a
        // buffer of 128, is added only for main-thread callbacks.
        return observable.subscribeOn(Schedulers.io())
                .compose(new Observable.Transformer<DownloadMessage, DownloadMessage>() {
                    @Override
                    public Observable<DownloadMessage> call(Observable<DownloadMessage> upgradeRequestObservable) {
                        return applyObserveOn(upgradeRequestObservable);
                    }

                    public Observable<DownloadMessage> applyObserveOn(Observable<DownloadMessage> upgradeRequestObservable) {
                        if (request.isMainThreadCallback()) {
                            return upgradeRequestObservable.observeOn(AndroidSchedulers.mainThread(), 128);
                        }
                        return upgradeRequestObservable;
                    }
                });
    }

    private Subscriber<DownloadMessage> createSubscriber(DownloadListener listener) {
        progressNotifier.addListener(listener);

        return new Subscriber<DownloadMessage>() {
            @Override
            public void onNext(DownloadMessage message) {
                handleMessage(message);
            }

            @Override
            public void onCompleted() {
                finish();
            }

            // Releasing taskKey lets the next enqueue's compare-and-set succeed.
            private void finish() {
                progressNotifier.clear();
                taskKey.set(null);
                currentTask = Cancelable.NONE;
            }

            @Override
            public void onError(Throwable e) {
                progressNotifier.notifyError(e);
                finish();
            }

            public void handleMessage(DownloadMessage message) {
                // Only PROGRESS and SUCCESS are forwarded; any other message type is ignored.
                switch (message.getType()) {
                    case PROGRESS:
                        progressNotifier.notifyProgress(message.getProgress());
                        break;
                    case SUCCESS:
                        progressNotifier.notifySuccess(message.getFile());
                        break;
                }
            }
        };
    }

    /**
     * Clears only the cached file and record; a download already in progress is not stopped here.
     */
    public void cancel() {
        cache.clear();
    }

    public File getFile() {
        return cache.getCompleteFile();
    }

    public boolean isDownloading() {
        return taskKey.get() != null;
    }

    public String getCode() {
        return cache.getCode();
    }
}
