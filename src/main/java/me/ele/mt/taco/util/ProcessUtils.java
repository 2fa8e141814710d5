/*
 * Helpers about the running process: its name, whether it is the main process, starting the
 * package's launcher activity, and a debuggable flag read once when the class loads.
 */
package me.ele.mt.taco.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.util.List;

import me.ele.foundation.AppInfo;

public class ProcessUtils {
    private static boolean debuggable;

    static {
        // Evaluated at class load, so AppInfo.getContext() must return a usable context before
        // anything here is first used.
        ApplicationInfo info = AppInfo.getContext().getApplicationInfo();
        debuggable = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0x0;
    }

    /**
     * Finds this pid among the running app processes. Returns empty for a null context, for no
     * match, or for any exception, such as a null process list.
     */
    public static String getProcessName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
            if (am != null) {
                List<ActivityManager.RunningAppProcessInfo> runningApps =
                        am.getRunningAppProcesses();
                for (ActivityManager.RunningAppProcessInfo proInfo : runningApps) {
                    if (proInfo.pid == android.os.Process.myPid()) {
                        return proInfo.processName;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isMainProcess(Context context) {
        // The main process is named after the package; for package p, a process named p:push
        // returns false.
        return context != null && TextUtils.equals(context.getPackageName(), getProcessName(context));
    }

    /**
     * Does nothing if the package has no launch intent; a null context throws.
     */
    public static void launchApp(Context context) {
        Intent launchIntent = context
                .getPackageManager()
                .getLaunchIntentForPackage(
                        context.getPackageName()
                );
        if (launchIntent != null) {
            context.startActivity(launchIntent);
        }
    }

    public static boolean isDebuggable() {
        return debuggable;
    }
}
