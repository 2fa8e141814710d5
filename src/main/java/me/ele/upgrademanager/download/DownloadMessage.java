package me.ele.upgrademanager.download;

import java.io.File;

/**
 * One item of a download's stream: a progress percentage or the checked file.
 */
class DownloadMessage extends me.ele.patch.download.DownloadMessage {

    private DownloadMessage(Type type, int progress, File file) {
        super(type, progress, file);
    }

    public static DownloadMessage progress(int progress) {
        return new DownloadMessage(Type.PROGRESS, progress, null);
    }

    public static DownloadMessage success(File file) {
        return new DownloadMessage(Type.SUCCESS, 100, file);
    }
}
