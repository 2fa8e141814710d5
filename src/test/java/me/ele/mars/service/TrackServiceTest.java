package me.ele.mars.service;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import me.ele.mars.host.AppRun;
import me.ele.mars.host.HostApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class TrackServiceTest {
    @Rule
    public final AppRun run = new AppRun();

    /**
     * Signing in with a ticket at work sets the track alarm; the service the alarm starts sends the
     * location fix to the server and sets the alarm again, the configured minutes later.
     */
    @Test
    public void alarmStartsServiceThatSendsLocation() {
        run.api.startWork(AppRun.SEEDED_PHONE);
        // The seeded phone's first ticket id is the one whose locations are checked later.
        int working = run.api.ticketIds(AppRun.SEEDED_PHONE).get(0);
        AppRun.signIn(AppRun.SEEDED_PHONE);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // getSavedIntent gives the intent the alarm's PendingIntent would fire.
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(TrackService.class.getName(), intent.getComponent().getClassName());

        // The start time is taken before the service runs, so the rescheduled alarm can be
        // compared against it.
        long started = System.currentTimeMillis();
        // Start flags 0 and start id 1.
        Robolectric.buildService(TrackService.class, intent).create().startCommand(0, 1);
        AppRun.waitFor(() -> !run.api.ticketLocations(working).isEmpty());
        // The first element of the first stored location must be within 0.01 of 31.2304.
        assertEquals(31.2304, run.api.ticketLocations(working).get(0)[0], 0.01);
        AppRun.waitFor(() -> alarms.peekNextScheduledAlarm() != null);
        // The new trigger time must be at least 60 000 ms, one minute, after the service started.
        assertTrue(alarms.peekNextScheduledAlarm().triggerAtTime >= started + 60 * 1000L);
    }
}
