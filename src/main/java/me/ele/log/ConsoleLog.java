package me.ele.log;

import android.util.Log;

/**
 * Prints a line to the console unconditionally; callers decide whether and how to chunk it.
 */
public class ConsoleLog {

    private ConsoleLog() {
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
