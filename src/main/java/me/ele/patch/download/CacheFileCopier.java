/*
 * Relocates a download that lives outside the app's download directory into that directory. It
 * copies the bytes DownloadCache reports as stored into a new file, presized to the expected
 * total. It then swaps the DownloadFile's file and random-access handle to the new copy.
 * Downloader uses it as a recovery step after a write to the file fails on a forced download.
 */
package me.ele.patch.download;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import me.ele.upgrademanager.download.DownloadFile;

class CacheFileCopier {

    private DownloadCache cache;
    private Context context;

    public CacheFileCopier(DownloadCache cache, Context context) {
        this.cache = cache;
        this.context = context;
    }

    // Moves the partially downloaded bytes into the app's own download directory.
    @SuppressLint("SetWorldReadable")
    public boolean copyTo(DownloadFile file) throws IOException {

        boolean copied = false;

        // When the file is already inside the directory, the method returns false without touching
        // anything, and the caller treats the failure as unrecoverable.
        if (!FileUtils.isInDir(context, file.getFile())) {
            File inside = new File(FileUtils.getDir(context), file.getFile().getName());

            inside.createNewFile();
            inside.setReadable(true, false);

            // Mode "rws" opens the new file for reading and writing, with every write synced to
            // storage.
            RandomAccessFile accessFile = new RandomAccessFile(inside, "rws");

            File from = file.getFile();
            // The old writable handle is closed before the source is reopened read-only.
            FileUtils.closeQuietly(file.getRandomAccessFile());

            RandomAccessFile accessOld = new RandomAccessFile(file.getFile(), "r");

            // The DownloadFile is switched to the new handle before copying. After the copy, that
            // handle's pointer sits at storedBytes, so the caller's next write continues exactly
            // where the copied data ends.
            file.setRandomAccessFile(accessFile);
            file.setFile(inside);

            long totalBytes = cache.getTotalBytes();
            long storedBytes = cache.getStoredBytes();

            if (totalBytes > 0) {
                accessFile.setLength(totalBytes);
            }

            try {
                byte[] buffer = new byte[4096];
                // Example: with 10000 stored bytes and a 4096-byte buffer, there are two full
                // blocks (8192 bytes) followed by a final copy of 1808 bytes.
                int bytesLast = (int) (storedBytes % buffer.length);
                long blocks = (storedBytes / buffer.length);

                while (blocks > 0) {
                    copyBytes(accessOld, accessFile, buffer.length, buffer);
                    blocks--;
                }

                if (bytesLast > 0) {
                    copyBytes(accessOld, accessFile, bytesLast, buffer);
                }

            } finally {
                FileUtils.closeQuietly(accessOld);
            }

            // The source is deleted only after the copy loop completes; if readFully throws, the
            // exception propagates before this point and the original file remains on disk.
            if (from.exists()) {
                from.delete();
            }

            copied = true;
        }

        return copied;
    }

    private void copyBytes(RandomAccessFile old, RandomAccessFile file, int length, byte[] bytes) throws IOException {
        old.readFully(bytes, 0, length);
        file.write(bytes, 0, length);
    }

}
