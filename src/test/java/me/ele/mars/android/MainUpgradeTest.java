/*
 * Drives MainActivity against a local UpgradeStubServer, which the @Before method starts and the
 * @After method stops around each test. Each test therefore publishes a version before launching
 * the activity. The first test writes a 300 KiB APK and publishes it as 2.2.0 (211). It then walks
 * the offer dialog, the download's progress dialog and the install prompt, and ends on the VIEW
 * intent for the package archive. The second publishes 2.1.9 (210) and expects no dialog at all.
 */
package me.ele.mars.android;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import me.ele.mars.host.AppRun;
import me.ele.mars.host.HostApp;
import me.ele.mars.host.ShadowRxPlatform;
import me.ele.stub.upgrade.UpgradeStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's upgrade check against the upgrade stand-in: dialog, download with progress, installer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class, shadows = ShadowRxPlatform.class, instrumentedPackages = "rx.internal.util")
public class MainUpgradeTest {
    @Rule
    public final AppRun run = new AppRun();
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit builds a new test instance per test method, so each test gets a server of its own.
     */
    private final UpgradeStubServer upgrade = new UpgradeStubServer();

    @Before
    public void startUpgrade() throws Exception {
        upgrade.start();
    }

    @After
    public void stopUpgrade() {
        upgrade.stop();
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        File apk = folder.newFile("mars-2.2.0.apk");
        // 300 * 1024 = 307200 bytes; the seeded Random(7) makes them the same on every run.
        byte[] bytes = new byte[300 * 1024];
        new Random(7).nextBytes(bytes);
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(bytes);
        }
        // The notes are given as one comma-separated string; the dialog is expected to number them
        // line by line.
        upgrade.publishVersion(apk, "2.2.0", 211, "修复问题,提升速度", false);

        MainActivity main = AppRun.launch(MainActivity.class, null);
        // The check runs off the launch, so the test polls until an AlertDialog is the latest
        // dialog.
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本", shadowOf(offer).getTitle().toString());
        // "修复问题,提升速度" is split at the comma into "1.修复问题\n" and "2.提升速度\n", each ending in a
        // newline.
        assertEquals("1.修复问题\n2.提升速度\n", shadowOf(offer).getMessage().toString());

        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle(100);
        // This waits past both the offer and the progress dialog, so the latest dialog is the one
        // that follows a finished download.
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != offer && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        // By now the progress dialog is no longer the latest, so it is looked up among all dialogs
        // shown.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof ProgressDialog).findFirst().get();
        // Progress 100 and a dismissed dialog mean the whole file arrived before the install
        // prompt appeared.
        assertEquals(100, progress.getProgress());
        assertTrue(!progress.isShowing());
        AlertDialog install = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("安装提示", shadowOf(install).getTitle().toString());

        install.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle(100);
        // The installer intent is read from the application's shadow.
        Intent installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The main screen finishes once it has handed the file to the installer.
        assertTrue(main.isFinishing());
    }

    @Test
    public void noNewerVersionShowsNothing() throws Exception {
        File apk = folder.newFile("mars-2.1.9.apk");
        // An empty file and empty notes are enough here, since no offer is expected for this
        // version.
        upgrade.publishVersion(apk, "2.1.9", 210, "", false);
        AppRun.launch(MainActivity.class, null);
        // Two seconds of idling give the check time to run; a dialog shown later than that would
        // go unnoticed.
        AppRun.idle(2000);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
