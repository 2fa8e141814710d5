/*
 * Derives a short suffix for each process that other classes append to database and directory
 * names, so each process keeps separate files. The main process, whose name equals the package
 * name, gets no suffix.
 */
package me.ele.skynet.support.process;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import java.util.List;

public class ProcessNameUtils {

    public static String getProcessSuffix(Context context) {

        boolean isMainProcess = isMainProcess(context);

        if (isMainProcess) {

            return "";
        }

        String name = getCurrentProcessName(context).
                replace('.', '_')
                .replace(':', '_');

        // Keeps at most the last 8 characters: "com.example.app:push" becomes
        // "com_example_app_push" and then "_app_push". An unresolved name gives just "_".
        return "_" + name.substring(Math.max(0, name.length() - 8), name.length());
    }

    public static boolean isMainProcess(Context context) {
        String mainPackageName = context.getPackageName();
        String nowPackageName = getCurrentProcessName(context);
        return TextUtils.equals(mainPackageName, nowPackageName);
    }

    /**
     * Returns "" when no running process has this pid or the lookup throws; the exception is
     * dropped without logging.
     */
    public static String getCurrentProcessName(Context context) {
        String processName = "";
        try {
            ActivityManager am =
                    (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (null != am) {
                List<ActivityManager.RunningAppProcessInfo> processInfoList =
                        am.getRunningAppProcesses();
                for (ActivityManager.RunningAppProcessInfo aProcessInfoList : processInfoList) {
                    if (aProcessInfoList.pid == Process.myPid()) {
                        processName = aProcessInfoList.processName;
                        break;
                    }
                }
            }
        } catch (Exception e) {

        }
        return processName;
    }
}
