/*
 * Finds the name of the process this code runs in by matching its pid against the activity
 * manager's running processes. isMainProcess compares that name with the package name to tell the
 * main process from the others.
 */
package me.ele.skynet.support;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import java.util.List;

public class ProcessUtils {

    /**
     * Replaces every ':' and '.' with '_', so "com.app:push" becomes "com_app_push".
     */
    public static String sanitizeName(String name) {
        return name.replaceAll("[:.]", "_");
    }

    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }

        String mainPackageName = context.getPackageName();
        String nowPackageName = getProcessName(context);
        return TextUtils.equals(mainPackageName, nowPackageName);
    }

    /**
     * Returns "" for a null context, when no entry has this pid, or when the lookup throws. A null
     * process list also ends in the catch below.
     */
    public static String getProcessName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            ActivityManager activityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            if (null != activityManager) {
                List<ActivityManager.RunningAppProcessInfo> processInfoList =
                        activityManager.getRunningAppProcesses();
                for (ActivityManager.RunningAppProcessInfo aProcessInfoList : processInfoList) {
                    if (aProcessInfoList.pid == Process.myPid()) {
                        return aProcessInfoList.processName;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
