/*
 * Starts TrackService through an RTC_WAKEUP alarm set to the current wall-clock time, so the
 * service is launched immediately even if the device is asleep. It then shows a toast telling the
 * user that the work track is now being recorded.
 */
package me.ele.mars.manager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import me.ele.mars.manager.contract.TrackStarterContract;
import me.ele.mars.service.TrackService;
import me.ele.mars.util.Toaster;

/**
 * This class is responsible for starting the tracking service.
 */
@SuppressWarnings("unused")
public class TrackStarter implements TrackStarterContract {

    @Override
    public void start(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, TrackService.class);
        PendingIntent pendingIntent = PendingIntent
                .getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), pendingIntent);
        Toaster.postToast("您已开始工作,系统将记录您的工作轨迹");
    }
}
