package me.ele.upgrademanager.download;

import android.content.Context;

import java.io.File;

import okhttp3.OkHttpClient;

/**
 * Entry of the APK download: one at a time, kept in the upgrade manager's own download cache.
 */
public class ApkDownloader {

    private static ApkDownloader instance;

    private final DownloadManager manager;

    public static synchronized ApkDownloader getInstance(Context context) {
        if (instance == null) {
            instance = new ApkDownloader(context.getApplicationContext());
        }
        return instance;
    }

    private ApkDownloader(Context context) {
        manager = new DownloadManager(context);
    }

    public DownloadRequest.Builder newTask(String url, OkHttpClient client) {
        return new DownloadRequest.Builder(this, url, client);
    }

    Cancelable start(DownloadRequest request) {
        if (request.getListener() instanceof DownloadCallback) {
            ((DownloadCallback) request.getListener()).onStart();
        }
        return manager.enqueue(request);
    }

    /**
     * Deletes the downloaded file and its cached state.
     */
    public void clear() {
        manager.cancel();
    }

    public File getFile() {
        return manager.getFile();
    }

    /**
     * The code of the cached download, which is the APK's MD5.
     */
    public String getMd5() {
        return manager.getCode();
    }

    public boolean isDownloading() {
        return manager.isDownloading();
    }
}
