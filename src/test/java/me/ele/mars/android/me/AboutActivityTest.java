/*
 * Opens About from the Me tab and exercises its hidden environment switch. The last child of the
 * content layout is a WebView that loads the about page. Nine title taps show no chooser and the
 * tenth does. Picking an entry stores it, signs the user out, clears the city config and closes
 * the screen. The After method puts the build type back to debug for later tests in the same JVM.
 */
package me.ele.mars.android.me;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.ele.mars.R;
import me.ele.mars.host.AppRun;
import me.ele.mars.host.HostApp;
import me.ele.mars.manager.UserManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class AboutActivityTest {
    @Rule
    public final AppRun run = new AppRun();

    /** The JVM outlives this app: the choice the start made (HostApp) is put back for the next tests. */
    @org.junit.After
    public void restoreEnvironment() {
        // Setting the type alone is not enough: the wait until PreferenceStore reads debug keeps
        // the next test from starting while the old value is still stored.
        me.ele.mars.android.GlobalDataManager.getInstance().setBuildType("debug");
        AppRun.waitFor(() -> "debug".equals(me.ele.mars.util.PreferenceStore.getBuildType()));
    }

    @Test
    public void tenTapsOnTheTitleSwitchTheEnvironmentAndSignOut() {
        Activity about = MeTab.open(AppRun.SEEDED_PHONE).tap(R.id.rv_about);
        // The WebView is taken as the last child of ll_content, at index getChildCount() - 1.
        assertTrue(shadowOf((android.webkit.WebView) ((android.view.ViewGroup) about.findViewById(R.id.ll_content))
                .getChildAt(((android.view.ViewGroup) about.findViewById(R.id.ll_content)).getChildCount() - 1))
                .getLastLoadedUrl().startsWith("http://h5.alpha.example/about?versionName="));
        View title = about.findViewById(R.id.tv_title);
        for (int i = 0; i < 9; i++) {
            title.performClick();
        }
        // After nine taps the latest dialog, if there is one, must not be the chooser, so the
        // switch needs exactly the tenth tap.
        assertFalse(ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        title.performClick();
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        assertEquals("alta", list.getAdapter().getItem(1));
        // Position and id are both 1, the entry just checked to read alta.
        list.performItemClick(null, 1, 1);
        AppRun.idle(300);
        // the choice is stored on a pool thread
        AppRun.waitFor(() -> "alta".equals(about.getSharedPreferences("mars_sp", 0).getString("prefs_build_type", null)));
        assertFalse(UserManager.getInstance().isLoggedIn());
        // After the switch the city config reads back as an empty string.
        assertEquals("", me.ele.mars.util.PreferenceStore.getCityConfig());
        assertTrue(about.isFinishing());
    }
}
