package me.ele.upgrademanager.download;

import android.content.Context;

import java.io.File;

import me.ele.patch.download.DownloadHandle;
import me.ele.patch.download.DownloadManager2;
import me.ele.patch.download.DownloadRequest;

/**
 * DownloadManager2's entry over the upgrade manager's own download cache: one APK at a time,
 * resumed and checked as the request says.
 */
public class ApkDownloader extends DownloadManager2 {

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

    @Override
    protected DownloadHandle start(DownloadRequest request) {
        if (request.getListener() instanceof DownloadCallback) {
            ((DownloadCallback) request.getListener()).onStart();
        }
        return manager.enqueue(request);
    }

    @Override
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
