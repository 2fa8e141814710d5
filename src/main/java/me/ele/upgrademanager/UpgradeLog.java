package me.ele.upgrademanager;

import me.ele.util.Logger;

public class UpgradeLog {

    private static final String TAG = "UpgradeManager";

    public static void log(String format, Object ... args) {
        if (format != null && args.length > 0) {
            format = String.format(format, args);
        }
        Logger.log(TAG, format);
    }

    public static void setDebug(boolean debug) {
        Logger.setDebug(true);
    }

}
