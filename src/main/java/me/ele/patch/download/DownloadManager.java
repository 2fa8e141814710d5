/*
 * Runs at most one download at a time, identified by the request code held in the atomic taskKey.
 * start either joins a running task with the same code, or cancels the other task and subscribes a
 * new Rx pipeline. That pipeline serves a verified cached file or falls back to Downloader, and
 * every message goes into the shared DownloadProgress. current, taskKey and progress are shared
 * between start, the subscriber's finish and the cancel path. Both finish and cancel reset current
 * to IDLE and clear taskKey.
 */
package me.ele.patch.download;

import android.content.Context;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

class DownloadManager {

    private final AtomicReference<String> taskKey = new AtomicReference<String>(null);
    private final DownloadProgress progress = new DownloadProgress();
    private final DownloadCache cache;
    private final Downloader downloader;

    /**
     * volatile because finish and cancel may write it on the io or main thread while start reads
     * it on another.
     */
    private volatile DownloadHandle current = DownloadHandle.IDLE;

    public DownloadManager(Context context) {
        this.cache = new DownloadCache(context);
        this.downloader = new Downloader(context, cache);
    }

    public DownloadHandle start(final DownloadRequest request) {

        // Joins a running task with the same code, otherwise cancels it and starts anew.
        while (!taskKey.compareAndSet(null, request.getCode())) {
            // Example: while "a" runs, a request for "a" adds its listener and gets the same
            // handle. A request for "b" cancels "a", which clears taskKey, so the next
            // compareAndSet claims the key for "b".
            if (request.getCode().equals(taskKey.get())) {
                this.progress.addListener(request.getListener());
                return current;
            } else {
                current.cancel();
            }
        }

        progress.reset();

        Observable<DownloadMessage> chain = buildPipeline(request);

        final Subscriber<DownloadMessage> subscription = createSubscriber(request.getListener());

        DownloadHandle task = new DownloadHandle() {

            // The resume flag doubles as the main-thread flag: requests that allow resume have
            // messages observed on the main thread and their cancellation posted there.
            DownloadHandle handle = new DownloadHandle2(request.isAllowResume(),
                    taskKey, progress, subscription);

            @Override
            public boolean isCancelled() {
                return handle.isCancelled();
            }

            @Override
            public void cancel() {
                // Only the current task is cancelled; current returns to IDLE before unsubscribing.
                if (current != this) {
                    return;
                }
                current = DownloadHandle.IDLE;
                handle.cancel();
            }
        };

        current = task;
        chain.subscribe(subscription);

        return task;
    }

    private Observable<DownloadMessage> buildPipeline(final DownloadRequest request) {

        return Observable.defer(new Func0<Observable<File>>() {

            @Override
            public Observable<File> call() {
                return loadCachedFile();
            }

            public Observable<File> loadCachedFile() {
                // defer postpones the cache read until subscription, which subscribeOn moves to
                // the io scheduler; a null result is removed by the filter below.
                return Observable.just(cache.getFile());
            }
        }).filter(new Func1<File, Boolean>() {

            @Override
            public Boolean call(File file) {
                return isNotNull(file);
            }

            public Boolean isNotNull(File file) {
                return file != null;
            }
        }).flatMap(new Func1<File, Observable<DownloadMessage>>() {

            @Override
            public Observable<DownloadMessage> call(File file) {
                return verifyCachedFile(file);
            }

            public Observable<DownloadMessage> verifyCachedFile(File file) {
                // A complete cached file must pass the request's verifier. On failure the cache is
                // cleared when the empty observable is subscribed, and that emptiness triggers
                // switchIfEmpty.
                if (request.getVerifyHandler().verify(file, request.getCode())) {
                    return Observable.just(DownloadMessage.ofFile(file));
                } else {
                    return Observable.<DownloadMessage>empty().doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            cache.clear();
                        }
                    });
                }
            }
        }).switchIfEmpty(downloader.download(request))
                .subscribeOn(Schedulers.io())
                .compose(new Observable.Transformer<DownloadMessage, DownloadMessage>() {
                    @Override
                    public Observable<DownloadMessage> call(Observable<DownloadMessage> observable) {
                        return applyMainThread(observable);
                    }

                    public Observable<DownloadMessage> applyMainThread(Observable<DownloadMessage> observable) {
                        if (request.isAllowResume()) {
                            // 128 is the observeOn buffer size for messages waiting to reach the
                            // main thread.
                            return observable.observeOn(AndroidSchedulers.mainThread(), 128);
                        } else {
                            return observable;
                        }
                    }
                });
    }

    private Subscriber<DownloadMessage> createSubscriber(DownloadListener listener) {

        // The first listener is registered here; listeners of requests that join later are added
        // in start to the same progress.
        progress.addListener(listener);

        return new Subscriber<DownloadMessage>() {
            @Override
            public void onCompleted() {
                finish();
            }

            @Override
            public void onError(Throwable e) {
                progress.notifyError(e);
                finish();
            }

            // Runs on completion and on error alike, so a failed task also releases the key and
            // lets the next start proceed.
            private void finish() {
                progress.complete();
                current = DownloadHandle.IDLE;
                taskKey.set(null);
            }

            @Override
            public void onNext(DownloadMessage message) {
                dispatch(message);
            }

            public void dispatch(DownloadMessage message) {
                // Only PROGRESS and SUCCESS are forwarded; any other message type is ignored.
                switch (message.getType()) {
                    case PROGRESS:
                        progress.notifyProgress(message.getProgress());
                        break;
                    case SUCCESS:
                        progress.notifySuccess(message.getFile());
                        break;
                }
            }
        };
    }

    public void clearCache() {
        cache.clear();
    }

    public File getFile() {
        // Returns null unless a download has reached its known total and the file still exists.
        return cache.getFile();
    }

    public boolean isRunning() {
        return taskKey.get() != null;
    }

    public String getCode() {
        return cache.getCode();
    }

}
