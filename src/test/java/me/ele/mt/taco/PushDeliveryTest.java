package me.ele.mt.taco;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import me.ele.mars.android.MainActivity;
import me.ele.mars.android.ticket.JobDetailPathActivity;
import me.ele.mars.host.AppRun;
import me.ele.mars.host.HostApp;
import me.ele.mt.taco.internal.impl.NoopTaco;
import me.ele.mt.taco.internal.message.MessageDispatcher;
import me.ele.mt.taco.stub.server.PushStubServer;
import me.ele.sdk.taco.service.TacoService;

import payload.Payload.ErrCode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The push path from the app's start against the push stand-in: sign-up, channel registration, the
 * socket's sign-in, a pushed message shown as a notification and acked; a stale token.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PushDeliveryTest.FreshPushApp.class)
public class PushDeliveryTest {
    private static final String STALE_TOKEN = "6b1c9a3e-0000-4000-8000-00000000dead";
    private static PushStubServer push;

    @Rule
    public final AppRun run = new AppRun();

    @BeforeClass
    public static void startPush() throws Exception {
        push = new PushStubServer();
        push.start();
    }

    @AfterClass
    public static void stopPush() {
        push.stop();
    }

    /** Stops this app's socket as the SDK does, so no later test sees it signed in. */
    @After
    public void stopSocket() {
        TacoService.stop();
        run.waitWithServices(() -> push.signedIn().isEmpty());
    }

    /** Two pushes give two notifications (the first sets the badge); a tap on the first opens its own ticket. */
    @Test
    public void pushedMessageShowsNotification() {
        run.waitWithServices(() -> push.devices().stream().anyMatch(d -> d.channel != null && d.sdkVersion != null
                && push.signedIn().contains(d.token)));
        String id = push.push("mars", "{\"title\":\"新工作\",\"alert\":\"有人邀请你\",\"type\":1,\"targetId\":\"201\",\"badge\":2}"
                .getBytes(StandardCharsets.UTF_8));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        run.waitWithServices(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("新工作", shadowOf(shown).getContentTitle().toString());
        assertEquals("有人邀请你", shadowOf(shown).getContentText().toString());
        Intent badge = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction())).reduce((a, b) -> b).get();
        assertEquals(2, badge.getIntExtra("badge_count", 0));
        run.waitWithServices(() -> push.acks().stream().anyMatch(a -> a.id.equals(id) && a.code == ErrCode.SUCCESS));

        push.push("mars", "{\"title\":\"企业邀请\",\"alert\":\"来看看\",\"type\":8,\"targetId\":\"206\"}".getBytes(StandardCharsets.UTF_8));
        run.waitWithServices(() -> shadowOf(manager).getAllNotifications().size() == 2);
        assertTrue(shadowOf(shown.contentIntent).isImmutable());
        Intent[] intents = shadowOf(shown.contentIntent).getSavedIntents();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intents[intents.length - 1]).setup().get();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(JobDetailPathActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("201", opened.getBundleExtra("intentData").getString("data"));
    }

    @Test
    @Config(application = StaleTokenApp.class)
    public void tokenTheServerDoesNotKnowIsReplacedByANewSignUp() {
        run.waitWithServices(() -> push.devices().stream().anyMatch(d -> push.signedIn().contains(d.token)));
        assertTrue(push.devices().stream().noneMatch(d -> d.token.equals(STALE_TOKEN)));
        assertTrue(push.signIns().stream().noneMatch(s -> s.token.equals(STALE_TOKEN) && s.code == ErrCode.SUCCESS));
    }

    /**
     * The app in a new process: the push SDK's process-wide state, which Robolectric keeps from an
     * earlier test of the same run, is as it is when a process starts.
     */
    public static class FreshPushApp extends HostApp {
        @Override
        public void onCreate() {
            ReflectionHelpers.setStaticField(TacoFacade.class, "initialized", false);
            ReflectionHelpers.setStaticField(TacoFacade.class, "taco", NoopTaco.INSTANCE);
            ReflectionHelpers.setStaticField(MessageDispatcher.class, "instance", null);
            super.onCreate();
        }
    }

    /** The app on a device that keeps a push token the server has never issued (or has forgotten). */
    public static class StaleTokenApp extends FreshPushApp {
        @Override
        public void onCreate() {
            getSharedPreferences("_taco", MODE_PRIVATE).edit().putString("taco_content",
                    UUID.randomUUID() + "," + STALE_TOKEN + "," + PushStubServer.APP_KEY).commit();
            super.onCreate();
        }
    }
}
