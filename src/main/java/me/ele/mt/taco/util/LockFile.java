/*
 * Guards a file across processes with an OS file lock on a sibling named after it plus .lock.
 * tryAcquire opens that sibling and polls for the lock. release drops the lock, closes the channel
 * and stream, and deletes the lock file. All instance methods are synchronized, and one instance
 * holds a single stream and lock at a time.
 */
package me.ele.mt.taco.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

/**
 * 文件锁，用于进程间同步
 */
public class LockFile {

    private static final String LOCK_SUFFIX = ".lock";
    private File lockFile;
    private FileOutputStream outputStream;
    private FileChannel channel;
    private FileLock lock;

    /**
     * Creates a Lock File instance
     *
     * @param file instance of {@link File}. This is the file for which a lock file will be created.
     */
    public LockFile(File file) {
        // For example, dir/a_b gets dir/a_b.lock in the same directory.
        lockFile = new File(file.getParent(), file.getName() + LOCK_SUFFIX);
    }

    /**
     * 获取文件锁， 多次重试
     *
     * @return 是否获取到锁
     */
    private final synchronized boolean tryLockWithRetry() {
        if (channel != null) {
            // Makes up to five non-blocking attempts, with a one-second sleep after each failed
            // one, so a failure takes about five seconds. An exception from tryLock, such as an
            // overlapping lock already held in this JVM, counts as a failed attempt.
            for (int count = 0; count < 5; count++) {
                try {
                    lock = channel.tryLock();
                } catch (Throwable th) {
                }

                if (lock != null) {
                    return true;
                }
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * 尝试获取锁
     *
     * @return 是否有锁
     */
    public final synchronized boolean tryAcquire() {
        try {
            // Creates or truncates the lock file. Each call replaces the stream and channel
            // fields, so every call should be paired with release.
            outputStream = new FileOutputStream(lockFile);
            this.channel = outputStream.getChannel();
            if (tryLockWithRetry()) {
                try {
                    lock = lock != null ? lock : channel.lock();
                    if (lock != null) {
                        return true;
                    }
                } catch (Throwable e) {
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Runs whatever tryAcquire returned: the closes are null-safe, and the lock file is deleted
     * even when no lock was held.
     */
    public final synchronized void release() {
        if (lock != null) {
            try {
                lock.release();
            } catch (Throwable e) {
            }
        }

        FileUtils.closeQuietly(channel);
        FileUtils.closeQuietly(outputStream);
        lockFile.delete();
    }

    public static boolean isLockFile(String name) {
        return name.endsWith(LOCK_SUFFIX);
    }
}
