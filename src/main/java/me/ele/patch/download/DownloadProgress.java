package me.ele.patch.download;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands a running download's events to the listeners of everyone who asked for it.
 */
public class DownloadProgress {

    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(DownloadListener listener) {
        listeners.add(listener);
    }

    /**
     * Forgets the listeners of a previous task.
     */
    public void reset() {
        listeners.clear();
    }

    /**
     * The task is over: no listener hears of it any more.
     */
    public void complete() {
        listeners.clear();
    }

    /**
     * Moves the current listeners to a new DownloadProgress and returns it, so they can be told of
     * a cancel after this one is completed.
     */
    public DownloadProgress detach() {
        DownloadProgress detached = new DownloadProgress();
        detached.listeners.addAll(listeners);
        listeners.clear();
        return detached;
    }

    public void notifyProgress(int progress) {
        for (DownloadListener listener : listeners) {
            listener.onProgress(progress);
        }
    }

    public void notifySuccess(File file) {
        for (DownloadListener listener : listeners) {
            listener.onSuccess(file);
        }
    }

    public void notifyError(Throwable e) {
        for (DownloadListener listener : listeners) {
            listener.onError(e);
        }
    }

    public void notifyCancelled() {
        for (DownloadListener listener : listeners) {
            listener.onCancel();
        }
    }
}
