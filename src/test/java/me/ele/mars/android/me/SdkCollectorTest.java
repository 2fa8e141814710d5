/*
 * Checks, under Robolectric, that the app's SDKs send their traffic to one CollectorStubServer,
 * which is started once for the class and stopped after it: tracking batches, config pulls, risk
 * reports and gateway probes. FreshSdkApp clears the SDKs' static state before the host app's own
 * onCreate, so each test starts them as at a process start. The server and its recorded lists
 * outlive each test. Tests therefore count or skip the entries made before their action, and tests
 * that change the server's config set it back at their end.
 */
package me.ele.mars.android.me;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import me.ele.configmanager.ConfigManager;
import me.ele.gandalf.Gandalf;
import me.ele.gandalf.RemoteControl;
import me.ele.mars.R;
import me.ele.mars.android.LoginActivity;
import me.ele.mars.host.AppRun;
import me.ele.mars.host.HostApp;
import me.ele.mt.grand.GrandClient;
import me.ele.mt.grand.ModuleCategory;
import me.ele.mt.grand.internal.model.Gateway;
import me.ele.stub.collector.CollectorStubServer;
import me.ele.stub.collector.CollectorStubServer.Section;
import me.ele.upgrademanager.UpgradeManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-house SDKs of the app's start against the collector stand-in: tracking, online config, risk data, gateway probe. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkCollectorTest.FreshSdkApp.class)
public class SdkCollectorTest {
    /**
     * Static so that one server serves every test of the class; its recorded lists keep growing
     * from test to test.
     */
    private static CollectorStubServer collector;

    @Rule
    public final AppRun run = new AppRun();

    /**
     * Runs once before the tests of the class; stopCollector shuts the same server down once after
     * them.
     */
    @BeforeClass
    public static void startCollector() throws Exception {
        collector = new CollectorStubServer();
        collector.start();
    }

    @AfterClass
    public static void stopCollector() {
        collector.stop();
    }

    @Test
    public void pageEventOfTheSettingsScreenReachesTheCollectorInABatch() {
        // Settings, whose page name is 设置, tracks its page (id 500) when it opens.
        Activity settings = MeTab.open(AppRun.SEEDED_PHONE).tap(R.id.rv_setting);
        // The assertion message is the opened screen's simple name, so a failure shows which
        // screen came up instead.
        assertTrue(settings.getClass().getSimpleName(), settings instanceof SettingActivity);
        AppRun.idle(500);
        // the upload period ("ganpe", 30 s) passes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        // Waits for any tracked log that isSettingsPage accepts; the next check then needs that
        // log inside a batch of more than one entry, so a lone upload of the page event fails it.
        AppRun.waitFor(() -> collector.trackedLogs().stream().anyMatch(this::isSettingsPage));
        assertTrue(collector.trackingBatches().stream().anyMatch(b -> b.size() > 1
                && b.stream().anyMatch(e -> isSettingsPage(e.getAsJsonObject("log")))));
    }

    @Test
    public void configChangedInTheStandInChangesTheTrackingUploadPeriod() {
        // Only a config request made after this count satisfies the wait, not one from an earlier
        // test.
        int requests = collector.configRequests().size();
        // Sets ganpe to 45 under SDK_DATA; the wait ends only when RemoteControl reports that
        // period.
        collector.setConfig(Section.SDK_DATA, "me.ele.sdk.gandalf", "ganpe", 45);
        // the first screen of the app's start makes the config manager refresh
        AppRun.launch(LoginActivity.class, null);
        AppRun.waitFor(() -> collector.configRequests().size() > requests && RemoteControl.getReportPeriod() == 45);
        // Puts the period back to 30, the value the page-event test's 31-second idle is built on,
        // because every test shares the server.
        collector.setConfig(Section.SDK_DATA, "me.ele.sdk.gandalf", "ganpe", 30);
    }

    @Test
    public void signInRiskReportReachesTheCollector() {
        // Reports before this index belong to earlier tests and are skipped.
        int before = collector.riskReports().size();
        AppRun.signIn(AppRun.SEEDED_PHONE);
        // extra(r) reads log.params.extraMap; the wait ends once a later report has the phase
        // YS_LOGIN_ANDROID.
        AppRun.waitFor(() -> collector.riskReports().stream().skip(before).anyMatch(r -> "YS_LOGIN_ANDROID".equals(extra(r).get("phase").getAsString())));
        // Applies the same skip and filter again to take the first matching report's extra map.
        JsonObject extra = collector.riskReports().stream().skip(before)
                .map(SdkCollectorTest::extra).filter(e -> "YS_LOGIN_ANDROID".equals(e.get("phase").getAsString())).findFirst().get();
        // The sign-in report carries the seeded phone and 密码 as its login type.
        assertEquals(AppRun.SEEDED_PHONE, extra.get("phone_number").getAsString());
        assertEquals("密码", extra.get("login_type").getAsString());
    }

    @Test
    public void gatewayAnswerForAModuleSetInTheStandInReachesThatModule() {
        // Makes the server answer the module grand.stub.query with this JSON.
        collector.setModuleConfig("grand.stub.query", "{\"probe\":\"answered\"}");
        // the app's start sends the probe, and the query module's category takes the gateway's answer for it
        AppRun.waitFor(() -> "{\"probe\":\"answered\"}".equals(ModuleCategory.DEFAULT.getData()));
        // Cleared once the answer has arrived, so later tests get no module config.
        collector.setModuleConfig("grand.stub.query", null);
        // The last gateway request recorded is taken as the probe; it must carry the app id
        // me.ele.mars and name grand.stub.query as its first module.
        Gateway.GatewayRequest probe = collector.gatewayRequests().get(collector.gatewayRequests().size() - 1);
        assertEquals("me.ele.mars", probe.getAppInfo().getAppId());
        assertEquals("grand.stub.query", probe.getModules(0).getName());
    }

    /**
     * The app in a new process: the tracking, config and gateway SDKs' process-wide state, which Robolectric
     * keeps from an earlier test of the run, is as at a process start.
     */
    public static class FreshSdkApp extends HostApp {
        @Override
        public void onCreate() {
            // These static fields hold the SDK objects, which the sandbox keeps from test to test;
            // nulling them drops the old objects.
            ReflectionHelpers.setStaticField(Gandalf.class, "instance", null);
            ReflectionHelpers.setStaticField(GrandClient.class, "instance", null);
            ReflectionHelpers.setStaticField(UpgradeManager.class, "instance", null);
            // ConfigManager is marked uninitialised and given a new instance, built through its
            // constructor that takes this Application.
            ReflectionHelpers.setStaticField(ConfigManager.class, "initialized", false);
            ReflectionHelpers.setStaticField(ConfigManager.class, "INSTANCE", ReflectionHelpers.callConstructor(
                    ConfigManager.class, ReflectionHelpers.ClassParameter.from(Application.class, this)));
            // The host app's own start runs only after the reset, so it sets up the SDKs on the
            // fresh state.
            super.onCreate();
        }
    }

    private boolean isSettingsPage(JsonObject log) {
        // A page-view log for page 500 has a page_name of "500" and no event_id; the event_id
        // check excludes events fired on that page.
        return log.has("page_name") && "500".equals(log.get("page_name").getAsString()) && !log.has("event_id");
    }

    private static JsonObject extra(CollectorStubServer.RiskReport report) {
        // Walks log, then params, then extraMap of the report's JSON.
        return report.json.getAsJsonObject("log").getAsJsonObject("params").getAsJsonObject("extraMap");
    }
}
