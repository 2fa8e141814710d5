package me.ele.skynet.custom;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import me.ele.mars.host.AppRun;
import me.ele.mt.apm.model.ApmModel.ApmReport;
import me.ele.mt.apm.model.log.custom.CustomModel;
import me.ele.mt.taco.PushDeliveryTest;
import me.ele.mt.taco.stub.server.PushStubServer;
import me.ele.sdk.taco.service.TacoService;
import me.ele.skynet.core.SkynetInitializer;
import me.ele.skynet.core.rule.BusType;
import me.ele.stub.collector.CollectorStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The push SDK's sign-in measurement, from the app's start through skynet's Light bus to the monitoring stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TacoMonitorUploadTest.FreshMonitorApp.class)
public class TacoMonitorUploadTest {
    private static PushStubServer push;
    private static CollectorStubServer collector;

    @Rule
    public final AppRun run = new AppRun();

    @BeforeClass
    public static void startStandIns() throws Exception {
        push = new PushStubServer();
        push.start();
        collector = new CollectorStubServer();
        collector.start();
    }

    @AfterClass
    public static void stopStandIns() {
        push.stop();
        collector.stop();
    }

    @After
    public void stopSocket() {
        TacoService.stop();
        run.waitWithServices(() -> push.signedIn().isEmpty());
    }

    @Test
    public void socketSignInMeasurementReachesTheMonitoringCollector() {
        // Waiting for a sign-in first makes sure the measurement has been taken before the upload
        // is awaited.
        run.waitWithServices(() -> !push.signedIn().isEmpty());
        // The uploader asks the Light bus for a post, which goes once the rule's limit (1 s) has
        // passed on the clock the waiting advances.
        run.waitWithServices(() -> collector.apmReports().stream().anyMatch(TacoMonitorUploadTest::isSignIn));
        CustomModel.ApmLog log = collector.apmReports().stream().filter(TacoMonitorUploadTest::isSignIn)
                .findFirst().get().getApmLog().getCustom();
        // The report carries signin_status 0 and the sdk_ver tag 1.3.1.
        assertEquals(0L, (long) log.getLongsMap().get("signin_status"));
        assertEquals("1.3.1", log.getTagsMap().get("sdk_ver"));
        // Every upload the collector received, not only the sign-in one, went to the Light bus
        // path.
        assertTrue(collector.monitorUploads().stream().allMatch(u -> u.path.endsWith(BusType.Light.getPath())));
    }

    /**
     * A report counts only if its custom measurement is taco-monitor and it carries a
     * signin_status long.
     */
    private static boolean isSignIn(ApmReport report) {
        return "taco-monitor".equals(report.getApmLog().getCustom().getMeasurement())
                && report.getApmLog().getCustom().getLongsMap().containsKey("signin_status");
    }

    /** As PushDeliveryTest's, with skynet, which the push SDK starts, as at a process start too. */
    public static class FreshMonitorApp extends PushDeliveryTest.FreshPushApp {
        @Override
        public void onCreate() {
            // skynet's flag is reset before super.onCreate, so both the inherited push resets and
            // the app start run after it, and skynet initializes anew.
            ReflectionHelpers.setStaticField(SkynetInitializer.class, "initialized", false);
            super.onCreate();
        }
    }
}
