package me.ele.mars.util;

import android.util.Log;

import me.ele.mars.android.AppContext;

/**
 * Logcat output under the "mars" tag, plus logInfo, which goes to the app's log4j file logger.
 */
public class LogUtils {
    private static final String TAG = "mars";

    private LogUtils() {}

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logWithTag(String tag, String message) {
        Log.d(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    /**
     * Messages from the H5 pages' JavaScript bridge.
     */
    public static void logJs(String message) {
        Log.d("js", message);
    }

    public static void logInfo(String message) {
        AppContext.getInstance().getLogger().info(message);
    }
}
