package me.ele.upgrademanager.download;

import java.io.File;

import me.ele.patch.download.DownloadListenerAdapter;

/**
 * The upgrade manager's download listener: told when the download starts, and given the checked
 * file when it completes.
 */
public abstract class DownloadCallback extends DownloadListenerAdapter implements DownloadListener {

    public abstract void onStart();

    public abstract void onComplete(File file);

    @Override
    public void onSuccess(File file) {
        onComplete(file);
    }
}
