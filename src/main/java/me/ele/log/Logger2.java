package me.ele.log;

import android.util.Log;

/**
 * Tagged logging shared by the in-house SDKs. Plain and debug lines print only after
 * setDebug(true); errors always print.
 */
public class Logger2 {

    private static volatile boolean debug = false;

    private Logger2() {
    }

    public static void setDebug(boolean debug) {
        Logger2.debug = debug;
    }

    public static void log(String tag, String msg) {
        if (debug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void log(String tag, String msg, Throwable tr) {
        if (debug) {
            Log.d(tag, String.valueOf(msg), tr);
        }
    }

    public static void debug(String tag, String msg) {
        log(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void logError(String tag, String msg, Throwable tr) {
        error(tag, msg, tr);
    }
}
