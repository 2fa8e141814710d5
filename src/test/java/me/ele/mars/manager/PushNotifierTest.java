package me.ele.mars.manager;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.List;

import me.ele.mars.R;
import me.ele.mars.android.MainActivity;
import me.ele.mars.android.ticket.JobDetailPathActivity;
import me.ele.mars.host.AppRun;
import me.ele.mars.host.HostApp;
import me.ele.mt.taco.MessageCallback;
import me.ele.mt.taco.internal.message.MessageDispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class PushNotifierTest {
    @Rule
    public final AppRun run = new AppRun();

    /**
     * A push message handed to the app's push callback shows a notification and sets the badge;
     * its tap opens the main screen, which opens the message's ticket.
     */
    @Test
    public void pushShowsNotificationThatOpensTarget() {
        int ticket = run.api.invite(AppRun.SEEDED_PHONE, 204);
        AppRun.signIn(AppRun.SEEDED_PHONE);
        MessageCallback callback = ReflectionHelpers.getField(
                ReflectionHelpers.getStaticField(MessageDispatcher.class, "instance"), "listener");
        callback.onMessage("mars", ("{\"title\":\"接单提醒\",\"alert\":\"展会接待 邀请你接单\",\"type\":1,\"targetId\":\"" + ticket
                + "\",\"badge\":2}").getBytes(StandardCharsets.UTF_8), "m1");
        AppRun.idle(100);

        Context app = RuntimeEnvironment.getApplication();
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("接单提醒", shadowOf(shown.get(0)).getContentTitle().toString());
        assertEquals("展会接待 邀请你接单", shadowOf(shown.get(0)).getContentText().toString());
        Intent badge = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction())).reduce((a, b) -> b).get();
        assertEquals(2, badge.getIntExtra("badge_count", 0));

        PendingIntent tap = shown.get(0).contentIntent;
        assertTrue(shadowOf(tap).isImmutable());
        Intent[] intents = shadowOf(tap).getSavedIntents();
        Intent open = intents[intents.length - 1];
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        Activity target = AppRun.next(main);
        assertTrue(target instanceof JobDetailPathActivity);
        TextView title = (TextView) target.findViewById(R.id.tv_title);
        AppRun.waitFor(() -> "展会接待".contentEquals(title.getText()));
    }
}
