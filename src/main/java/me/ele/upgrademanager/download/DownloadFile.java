/*
 * Pairs an open RandomAccessFile with its File and a flag saying whether it continues an earlier
 * partial download. open checks its arguments and opens the file in the given mode.
 */
package me.ele.upgrademanager.download;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class DownloadFile {
    /**
     * When true, DownloadSource sends a Range header and seeks to the cached stored offset instead
     * of starting at zero.
     */
    private boolean part;
    private RandomAccessFile randomAccessFile;
    private File file;

    public static DownloadFile open(File file, String mode, boolean part) throws IOException {
        // A null file or an empty mode is rejected before anything is opened.
        if (file == null || TextUtils.isEmpty(mode)) {
            throw new IllegalArgumentException();
        }
        return new DownloadFile(new RandomAccessFile(file, mode), file, part);
    }

    public DownloadFile(RandomAccessFile randomAccessFile, File file, boolean part) {
        this.randomAccessFile = randomAccessFile;
        this.file = file;
        this.part = part;
    }

    public RandomAccessFile getRandomAccessFile() {
        return randomAccessFile;
    }

    public File getFile() {
        return file;
    }

    public boolean isPartial() {
        return part;
    }

    /**
     * Setters replace the handle or file in place, so every holder of this object sees the new
     * values.
     */
    public void setRandomAccessFile(RandomAccessFile randomAccessFile) {
        this.randomAccessFile = randomAccessFile;
    }

    public void setFile(File file) {
        this.file = file;
    }

    @Override
    public String toString() {
        return "DownloadInfo{" +
                "part=" + part +
                ", originFile=" + file +
                ", file=" + randomAccessFile +
                '}';
    }
}
