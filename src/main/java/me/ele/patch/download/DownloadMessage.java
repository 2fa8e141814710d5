/*
 * Immutable download event made through two factories: a PROGRESS message carries no file, and a
 * SUCCESS message always reports progress 100.
 */
package me.ele.patch.download;

import java.io.File;

/**
 * One item of a download's stream: a progress percentage or the finished file.
 */
public class DownloadMessage {

    public enum Type {
        PROGRESS, SUCCESS
    }

    private final Type type;
    private final int progress;
    private final File file;

    /**
     * Protected so the upgrade manager's DownloadMessage can extend it with factories of its own.
     */
    protected DownloadMessage(Type type, int progress, File file) {
        this.type = type;
        this.progress = progress;
        this.file = file;
    }

    public static DownloadMessage ofProgress(int progress) {
        return new DownloadMessage(Type.PROGRESS, progress, null);
    }

    public static DownloadMessage ofFile(File file) {
        return new DownloadMessage(Type.SUCCESS, 100, file);
    }

    public Type getType() {
        return type;
    }

    public int getProgress() {
        return progress;
    }

    public File getFile() {
        return file;
    }
}
