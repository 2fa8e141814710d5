/*
 * Events of one download: progress, cancel, error and the finished file.
 */
package me.ele.patch.download;

import java.io.File;

public interface DownloadListener {

    void onProgress(int progress);

    void onCancel();

    void onError(Throwable e);

    void onSuccess(File file);
}
