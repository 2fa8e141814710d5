/*
 * Starts a service intent directly and, when the platform refuses, schedules the same intent
 * through AlarmManager to fire at the current time.
 */
package me.ele.sdk.taco.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;

public class AlarmHelper {
    /**
     * Incremented on each fallback, so every scheduled PendingIntent gets its own request code and
     * does not overwrite a pending one.
     */
    private static int requestCode = 0x21;

    /**
     * Starts the service; if that fails, schedules the start through AlarmManager.
     *
     * @param intent intent
     */
    public static void startServiceSafely(Intent intent) {
        try {
            ContextHolder.getContext().startService(intent);
        } catch (Exception e) {
            scheduleService(ContextHolder.getContext(), intent, requestCode ++);
        }
    }

    /**
     * 彻底放在AlarmManager上
     */
    private static void scheduleService(Context context, Intent i, int requestCode) {

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code.
        PendingIntent pi = PendingIntent.getService(context, requestCode, i, PendingIntent.FLAG_UPDATE_CURRENT);

        // Below API 20 plain set is used; from 20 setExact is used, since set may be batched and
        // delayed on newer releases.
        if (Build.VERSION.SDK_INT < 20) {
            am.set(AlarmManager.RTC_WAKEUP, Calendar.getInstance().getTimeInMillis(), pi);
        } else {
            am.setExact(AlarmManager.RTC_WAKEUP, Calendar.getInstance().getTimeInMillis(), pi);
        }
    }
}
