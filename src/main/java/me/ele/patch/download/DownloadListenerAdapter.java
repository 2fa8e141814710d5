/*
 * Ignores every DownloadListener event, so subclasses such as DownloadCallback override only those
 * they need.
 */
package me.ele.patch.download;

import java.io.File;

public class DownloadListenerAdapter implements DownloadListener {

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onSuccess(File file) {
    }
}
