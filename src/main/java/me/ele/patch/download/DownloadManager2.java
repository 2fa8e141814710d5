package me.ele.patch.download;

import android.content.Context;

import okhttp3.OkHttpClient;

/**
 * Entry of the patch downloads: newTask gives a DownloadRequest.Builder whose build starts the
 * download here.
 */
public class DownloadManager2 {

    private static DownloadManager2 instance;

    private DownloadManager manager;
    private DownloadHandle last = DownloadHandle.IDLE;

    public static synchronized DownloadManager2 getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager2(context.getApplicationContext());
        }
        return instance;
    }

    private DownloadManager2(Context context) {
        manager = new DownloadManager(context);
    }

    public DownloadRequest.Builder newTask(String url, OkHttpClient client) {
        return new DownloadRequest.Builder(this).setUrl(url).setClient(client);
    }

    DownloadHandle start(DownloadRequest request) {
        last = manager.start(request);
        return last;
    }

    /**
     * Cancels the running download.
     */
    public void cancelAll() {
        last.cancel();
    }

    /**
     * Deletes the downloaded file and its cached state.
     */
    public void clear() {
        manager.clearCache();
    }
}
