/*
 * Finds the name of the running process. It first scans the ActivityManager's running-process list
 * for an entry whose pid matches this process. If that gives null or an empty name, it reads
 * /proc/<pid>/cmdline and keeps the bytes before the first NUL.
 */
package me.ele.gandalf;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import me.ele.log.Logger2;
import me.ele.utils.StreamUtils;
import okio.BufferedSource;
import okio.Okio;

public class ProcessUtil {

    /**
     * Get my process name.
     *
     * @param context {@code android.content.Context} of current application or activity.
     * @return my application's process name.
     */
    public static String getProcessName(Context context) {
        String name = findCurrentProcessName(context);

        // An empty name is treated like null, so the /proc fallback also runs when the matched
        // entry has a blank processName.
        if (!TextUtils.isEmpty(name)) {
            return name;
        }

        BufferedSource source = null;
        try {
            source = Okio.buffer(Okio.source(new File("/proc/" + android.os.Process.myPid() + "/cmdline")));
            byte cmdline[] = source.readByteArray();
            // The bytes are decoded with the platform default charset.
            return new String(truncateAtNul(cmdline));
        } catch (Exception e) {
            // A failed open or read is only logged, and control falls through to return the
            // earlier ActivityManager result.
            Logger2.error("Gandalf", "", e);
        } finally {
            StreamUtils.closeQuietly(source);
        }
        // Reached only when the /proc read threw, so this returns the null or empty value from the
        // first lookup.
        return name;
    }

    // cmdline is NUL-terminated; keep only the part before the first NUL
    private static byte[] truncateAtNul(byte[] bytes)
    {
        int end = 0;
        while (end < bytes.length && bytes[end] != 0) {
            end++;
        }
        // When no NUL is present the input array itself is returned without copying; for bytes
        // a,b,0,0 the loop stops at end 2 and a two-byte copy is returned.
        return end == bytes.length ?
                bytes : Arrays.copyOf(bytes, end);
    }

    private static String findCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        final List<ActivityManager.RunningAppProcessInfo> processes = ((ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        // The process list is null-checked before scanning; with a null list or no pid match the
        // method returns null.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }

        return null;
    }

}
