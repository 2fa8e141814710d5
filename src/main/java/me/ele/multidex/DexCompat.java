package me.ele.multidex;

import android.app.ActivityManager;
import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tells MultiDexHelper when not to install: on a VM that loads secondary dex files itself (ART,
 * VM version 2 and up), and in LoadDexActivity's own process, which must not wait for itself.
 */
final class DexCompat {

    /** The process LoadDexActivity runs in (see the manifest). */
    static final String LOAD_DEX_PROCESS_SUFFIX = ":loaddex";

    private DexCompat() {
    }

    static boolean isSkipped() {
        Matcher matcher = Pattern.compile("(\\d+)\\.(\\d+)(\\.\\d+)?").matcher(String.valueOf(System.getProperty("java.vm.version")));
        return matcher.lookingAt() && Integer.parseInt(matcher.group(1)) >= 2;
    }

    static boolean isSkipped(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == android.os.Process.myPid()) {
                return process.processName.endsWith(LOAD_DEX_PROCESS_SUFFIX);
            }
        }
        return false;
    }
}
