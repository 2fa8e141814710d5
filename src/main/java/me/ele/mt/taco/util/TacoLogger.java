/*
 * Writes log records into per-process, per-day files and gets them ready for upload. Loggers from
 * getLogger forward DEBUG, ERROR and ASSERT records to writeLog when logging is enabled. writeLog
 * queues each line on one background thread, which appends it to today's plain file under a
 * LockFile. Plain files are rolled into a sibling ending in .log, and only .log files are trimmed,
 * uploaded or cleared. Loading the class also queues rolling of leftover files and trimming.
 */
package me.ele.mt.taco.util;

import android.os.Environment;
import android.os.Process;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.ele.foundation.AppInfo;
import me.ele.mt.logging.LogListener;
import me.ele.mt.logging.LogRecord;
import me.ele.mt.logging.Logger2;
import me.ele.mt.logging.LoggerManager;
import me.ele.mt.logging.PrefixedLoggerFactory;

public class TacoLogger {
    private static final String TAG = "TACO";
    private static LoggerManager sLogger;
    /**
     * Starts false, and while false the listener writes nothing to files.
     */
    private static boolean logEnabled;
    private static final String LOG_SUFFIX = ".log";

    public static void setEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /**
     * Writes, rolls and the startup cleanup run on this thread one at a time, in submission order.
     * listFilesForUpload and clearLogs run on the caller's thread, where only LockFile keeps them
     * apart from it.
     */
    private static Executor executor = Executors.newSingleThreadExecutor();

    /**
     * The process name made safe for file names: a.b:c becomes a_b#c, which still matches the
     * [\w#] pattern in listAllFiles.
     */
    private static String fileNamePrefix =
            ProcessUtils.getProcessName(AppInfo.getContext()).replaceAll("\\.", "_").replaceAll(":", "#");

    private static int pid = Process.myPid();

    static {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    migrateLegacyFiles();
                    trimOldLogs();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });
    }

    /**
     * With eight or more .log files in the directory, whichever process wrote them, the files are
     * sorted newest date first and every file after the eighth is deleted. Names without a date
     * get key 0, sort last and are deleted first.
     */
    private static void trimOldLogs() {
        List<File> logFiles = listLogFiles();
        if (logFiles.size() < 8) {
            return;
        }

        // newest date first
        Collections.sort(logFiles, new Comparator<File>() {
            public int compare(File f1, File f2) {
                return dateKey(f2.getName()) - dateKey(f1.getName());
            }

            // The first yyyy_MM_dd run in the name, with its underscores removed, becomes an
            // eight-digit number that grows with the date. Subtracting two such keys cannot
            // overflow an int.
            public int dateKey(String filename) {
                Pattern datePattern = Pattern.compile("\\d{4}_\\d{2}_\\d{2}");
                Matcher matcher = datePattern.matcher(filename);
                if (matcher.find()) {
                    return Integer.parseInt(matcher.group().replace("_", ""));
                }
                return 0;
            }
        });

        for (int i = logFiles.size() - 1; i >= 8; i--) {
            logFiles.get(i).delete();
        }
    }

    /**
     * The prefix test is a plain startsWith, so it also catches files of processes whose prefix
     * extends this one's, such as a_b#c for prefix a_b.
     */
    private static void migrateLegacyFiles() {
        List<File> allFiles = listAllFiles();
        for (File file : allFiles) {
            if (file.getAbsolutePath().startsWith(logDirectory() + fileNamePrefix) && !file.getName().endsWith(LOG_SUFFIX)) {
                archiveFile(file);
            }
        }
    }

    /**
     * Appends the file's whole content to the same name plus .log, then deletes the file. The
     * result of tryAcquire is not checked, so the append goes ahead even without the lock.
     */
    private static void archiveFile(File src) {
        LockFile lockFile = new LockFile(src);
        lockFile.tryAcquire();
        FileUtils.appendFrom(new File(src.getParent(), src.getName() + LOG_SUFFIX), src);
        // The source is deleted after its content has been appended, before the lock is released.
        src.delete();
        lockFile.release();
    }

    /**
     * Once this manager is set, buildLogger returns it as it is, so its loggers lack the listener
     * that writes to files.
     */
    public static void setLogger(LoggerManager logger) {
        sLogger = logger;
    }

    private static long lastRollTime;

    private static void writeLog(final String message) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (lastRollTime == 0) {
                    lastRollTime = System.currentTimeMillis();
                }

                // More than 3 minutes (180000 ms) after the last roll, the current day file is
                // rolled before this line is written. The first write only starts the timer.
                if (System.currentTimeMillis() - lastRollTime > 3 * 60 * 1000) {
                    archiveFile(currentLogFile());
                    lastRollTime = System.currentTimeMillis();
                }

                File file = currentLogFile();
                LockFile lockFile = new LockFile(file);
                lockFile.tryAcquire();
                // A line reads like "yyyy-MM-dd  HH:mm:ss : 1234:TAG message" for pid 1234.
                // TIME_FORMAT needs no lock because only this thread uses it.
                FileUtils.appendText(file, TIME_FORMAT.format(new Date()) + pid + ":" + message + "\n");
                lockFile.release();
            }
        });
    }

    private static File currentLogFile() {
        File file = new File(currentLogPath());
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return file;
    }

    private static String currentLogPath() {
        return logDirectory() +
                fileNamePrefix +
                dateSuffix();
    }

    private static File pushServiceLogFile() {
        File file = new File(logDirectory() + fileNamePrefix + "#pushservice" + dateSuffix());
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return file;
    }

    private static String dateSuffix() {
        // SimpleDateFormat is not thread-safe, and dateSuffix runs on both the executor and
        // callers' threads.
        synchronized (DATE_FORMAT) {
            return DATE_FORMAT.format(new Date());
        }
    }

    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss : ");
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy_MM_dd");

    /**
     * Always ends in "/", which the path building and the prefix test in migrateLegacyFiles rely
     * on.
     */
    private static String logDirectory() {
        File externalCacheDir = AppInfo.getContext().getExternalFilesDir("taco");

        return externalCacheDir != null ? externalCacheDir.getAbsolutePath() + "/" :
                Environment.getExternalStorageDirectory() + "/taco/";
    }

    public static List<File> listLogFiles() {
        List<File> allFiles = listAllFiles();
        for (int index = allFiles.size() - 1; index >= 0; index--) {
            File current = allFiles.get(index);
            if (!current.getName().endsWith(LOG_SUFFIX)) {
                allFiles.remove(index);
            }
        }

        return allFiles;
    }

    private static List<File> listAllFiles() {
        File files = new File(logDirectory());
        List<File> results = new ArrayList<File>();
        if (files.isDirectory()) {
            File[] childFiles = files.listFiles();
            if (childFiles != null) {
                for (File file : childFiles) {
                    // Keeps only names made of word characters and #, optionally ending in .log.
                    // Other names are skipped, and .lock files among them are deleted.
                    if (file.getName().matches("[\\w#]+(\\.log)?")) {
                        results.add(file);
                    } else {
                        if (LockFile.isLockFile(file.getName())) {
                            //lock file maybe leak
                            file.delete();
                        }
                    }
                }
            }
        }

        return results;
    }

    /**
     * Other processes get an immutable empty list. The main process first rolls its current day
     * files, so their lines are included.
     */
    public static List<File> listFilesForUpload() {
        List<File> files = Collections.emptyList();
        if (ProcessUtils.isMainProcess(AppInfo.getContext())) {
            archiveCurrentFiles();
            files = new ArrayList<File>();
            for (File file : listAllFiles()) {
                if (file.getName().endsWith(LOG_SUFFIX)) {
                    files.add(file);
                }
            }
        }

        return files;
    }

    private static void archiveCurrentFiles() {
        archiveFile(currentLogFile());
        //FIXME: 小心文件锁
        archiveFile(pushServiceLogFile());
    }

    /**
     * Does nothing outside the main process.
     */
    public static void clearLogs() {
        List<File> files = listFilesForUpload();
        for (File file : files) {
            file.delete();
        }
    }

    public static Logger2 getLogger(Class clz) {
        return buildLogger().getLogger(clz);
    }

    public static Logger2 getLogger(String name) {
        return buildLogger().getLogger(name);
    }

    private static LoggerManager buildLogger() {
        if (sLogger == null) {
            sLogger = new LoggerManager.Builder()
                    .setLevel(0)
                    .setFactory(new PrefixedLoggerFactory(TAG) {
                        @Override
                        public Logger2 newLogger(String identifier) {
                            Logger2 logger = super.newLogger(identifier);
                            logger.addListener(new LogListener() {
                                @Override
                                public void onLog(LogRecord record) {
                                    // Checked against logEnabled when each record arrives; other
                                    // levels, such as INFO or WARN, never reach the file.
                                    switch (record.level) {
                                        case Log.DEBUG:
                                        case Log.ERROR:
                                        case Log.ASSERT:
                                            if (logEnabled)
                                                writeLog(record.tag + " " +
                                                        record.message);
                                            break;

                                        default:
                                            break;
                                    }
                                }
                            });
                            return logger;
                        }
                    }).build();
        }

        return sLogger;
    }
}
