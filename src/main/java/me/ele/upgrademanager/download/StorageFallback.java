package me.ele.upgrademanager.download;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * When writing to external storage fails, moves the bytes stored so far into the internal cache
 * directory and points the DownloadFile at the copy, so the download continues there.
 */
class StorageFallback {

    private DownloadCache cache;
    private Context context;

    public StorageFallback(DownloadCache cache, Context context) {
        this.cache = cache;
        this.context = context;
    }

    /**
     * Returns false when the file is already in the internal cache directory.
     */
    @SuppressLint("SetWorldReadable")
    public boolean moveToInternal(DownloadFile file) throws IOException {
        if (DownloadStorage.isInCacheDir(context, file.getFile())) {
            return false;
        }
        File from = file.getFile();
        File inside = new File(DownloadStorage.getInternalCacheDir(context), from.getName());
        inside.createNewFile();
        inside.setReadable(true, false);

        RandomAccessFile accessFile = new RandomAccessFile(inside, "rws");
        DownloadStorage.closeQuietly(file.getRandomAccessFile());
        RandomAccessFile accessOld = new RandomAccessFile(from, "r");
        file.setRandomAccessFile(accessFile);
        file.setFile(inside);

        try {
            if (cache.getTotalBytes() > 0) {
                accessFile.setLength(cache.getTotalBytes());
            }
            byte[] buffer = new byte[4096];
            long left = cache.getStoredBytes();
            while (left > 0) {
                int length = (int) Math.min(buffer.length, left);
                accessOld.readFully(buffer, 0, length);
                accessFile.write(buffer, 0, length);
                left -= length;
            }
        } finally {
            DownloadStorage.closeQuietly(accessOld);
        }
        from.delete();
        return true;
    }
}
