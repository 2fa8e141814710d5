/*
 * Writes each record to android.util.Log at the matching priority, but only when the app is built
 * debuggable; a level outside the six Log constants prints nothing.
 */
package me.ele.mt.logging;

import android.content.pm.ApplicationInfo;
import android.util.Log;

import me.ele.foundation.AppInfo;

public class AndroidLogPrinter implements LogListener {
    /**
     * Computed once when the class loads, from the application context's debuggable flag.
     */
    private static boolean isRelease = (AppInfo.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;

    @Override
    public void onLog(LogRecord record) {
        if (!isRelease) {
            switch (record.level) {
                case Log.DEBUG:
                    Log.d(record.tag, record.message, record.throwable);
                    break;
                case Log.VERBOSE:
                    Log.v(record.tag, record.message, record.throwable);
                    break;
                case Log.INFO:
                    Log.i(record.tag, record.message, record.throwable);
                    break;
                case Log.WARN:
                    Log.w(record.tag, record.message, record.throwable);
                    break;
                // An error record is written twice: at error priority, then again as info with a
                // TRACE prefix.
                case Log.ERROR:
                    Log.e(record.tag, record.message, record.throwable);
                    // falls through to the trace output
                case Log.ASSERT:
                    Log.i(record.tag, " TRACE : " + record.message, record.throwable);
                    break;

            }
        }
    }
}
