package me.ele.mars.android;

import com.alipay.euler.andfix.patch.PatchManager;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.ele.mars.host.AppRun;
import me.ele.mars.host.HostApp;
import me.ele.mars.host.ShadowRxPlatform;
import me.ele.patch.report.Status;
import me.ele.stub.upgrade.UpgradeStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app's start checks the patch stand-in for a patch of its build (210), downloads it, checks its
 * digest, hands it to AndFix and reports each step; a file that no longer matches its published digest
 * is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HotPatchTest.PatchedApp.class, shadows = ShadowRxPlatform.class, instrumentedPackages = "rx.internal.util")
public class HotPatchTest {
    private static final byte[] PATCH = "andfix patch 1".getBytes(StandardCharsets.UTF_8);
    private static UpgradeStubServer server;
    private static File patchFile;
    /** Reports the stand-in had when the app of the running test started. */
    private static int reportsBefore;

    @BeforeClass
    public static void publishPatch() throws Exception {
        patchFile = new File(System.getProperty("user.dir"), "target/mars-fix-1.apatch");
        Files.write(patchFile.toPath(), PATCH);
        server = new UpgradeStubServer();
        server.publishPatch(patchFile, "1", "210", "andfix", "");
        server.start();
    }

    @AfterClass
    public static void stop() {
        server.stop();
        patchFile.delete();
    }

    @Test
    public void publishedPatchIsDownloadedCheckedAndHandedToAndFix() {
        PatchManager andFix = AppContext.getInstance().getAppComponent().patchManager();
        AppRun.waitFor(() -> steps().contains(Status.INSTALLED.label()));
        assertEquals(Arrays.asList(Status.REQUESTED.label(), Status.DOWNLOAD.label(), Status.DOWNLOADED.label(), Status.INSTALL.label(),
                Status.INSTALLED.label()), steps());
        assertEquals("2.1.9", andFix.getAppVersion());
        assertEquals(1, andFix.getAddedPatches().size());
        assertEquals(patchFile.getName(), new File(andFix.getAddedPatches().get(0)).getName());
    }

    @Test
    @Config(application = TamperedPatchApp.class)
    public void fileNotMatchingItsDigestIsRefused() {
        PatchManager andFix = AppContext.getInstance().getAppComponent().patchManager();
        AppRun.waitFor(() -> steps().contains(Status.DOWNLOAD.label()));
        AppRun.idle(2000);
        assertEquals(Arrays.asList(Status.REQUESTED.label(), Status.DOWNLOAD.label()), steps());
        assertTrue(andFix.getAddedPatches().isEmpty());
    }

    /** The steps the app reported to the stand-in for its patch since it started, in order. */
    private List<Integer> steps() {
        List<Integer> steps = new ArrayList<>();
        List<JsonObject> reports = server.reports();
        for (JsonObject report : reports.subList(Math.min(reportsBefore, reports.size()), reports.size())) {
            if ("patch".equals(report.get("type").getAsString())) {
                steps.add(report.get("stat").getAsInt());
            }
        }
        return steps;
    }

    /**
     * The app in a new process (the patch SDK's process-wide state, which Robolectric keeps from an
     * earlier test of the run, is as at a process start), while the stand-in serves the published file.
     */
    public static class PatchedApp extends HostApp {
        @Override
        public void onCreate() {
            try {
                Class<?> core = Class.forName("me.ele.patch.PatchCore");
                ReflectionHelpers.setStaticField(core, "instance", null);
                ReflectionHelpers.setStaticField(core, "appContext", this);
                Files.write(patchFile.toPath(), served());
                reportsBefore = server.reports().size();
            } catch (ClassNotFoundException | IOException e) {
                throw new IllegalStateException(e);
            }
            super.onCreate();
        }

        byte[] served() {
            return PATCH;
        }
    }

    /** The same, once the served file has changed after publishing (same length, other bytes). */
    public static class TamperedPatchApp extends PatchedApp {
        @Override
        byte[] served() {
            return "andfix patch 2".getBytes(StandardCharsets.UTF_8);
        }
    }
}
