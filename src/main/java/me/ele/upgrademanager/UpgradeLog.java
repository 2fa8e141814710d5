/*
 * Writes messages under one tag through Logger2. It formats only when arguments are given, so a
 * message containing % with no arguments is logged unchanged.
 */
package me.ele.upgrademanager;

import me.ele.log.Logger2;

public class UpgradeLog {

    private static final String TAG = "UpgradeManager";

    public static void log(String format, Object ... args) {
        if (format != null && args.length > 0) {
            format = String.format(format, args);
        }
        Logger2.log(TAG, format);
    }

    public static void setDebug(boolean debug) {
        Logger2.setDebug(debug);
    }

}
