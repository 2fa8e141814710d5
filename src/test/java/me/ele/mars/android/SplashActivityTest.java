/*
 * Tests the launcher path through SplashActivity, GuideActivity and MainActivity. The @Before
 * method signs out and clears the first-run key, so each test starts as a fresh install. The first
 * test walks the three guide pages to the start button. The second runs the guide once and then
 * checks that a second splash goes straight to the main screen. The recursive shows helper finds
 * visible text in a view tree.
 */
package me.ele.mars.android;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import me.ele.mars.R;
import me.ele.mars.host.AppRun;
import me.ele.mars.host.HostApp;
import me.ele.mars.manager.UserManager;
import me.ele.mars.util.PreferenceStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The start from the launcher: the splash waits, a first run shows the guide, whose button leads to
 * the main screen, and a later start goes straight to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class SplashActivityTest {
    @Rule
    public final AppRun run = new AppRun();

    /**
     * A fresh install: signed out, first run not yet marked. Robolectric keeps the app's static state
     * (PreferenceStore's preferences, the signed-in user) from earlier tests in the same JVM.
     */
    @Before
    public void freshInstall() {
        // Both calls act on static state that would otherwise carry over from an earlier test in
        // the same JVM.
        UserManager.getInstance().logout();
        // The editor is read from PreferenceStore's private static field by reflection; removing
        // "prefs_isfirst" makes the next splash take the first-run path.
        SharedPreferences.Editor editor = ReflectionHelpers.getStaticField(PreferenceStore.class, "editor");
        editor.remove("prefs_isfirst").commit();
    }

    @Test
    public void firstRunShowsTheGuideWhoseButtonLeadsToTheMainScreen() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // After one second nothing may have been started yet; the guide is only taken after that
        // check.
        AppRun.idle(1000);
        assertNull("the splash waits", AppRun.next(splash));
        Activity guide = AppRun.nextStarted(splash);
        assertTrue(guide instanceof GuideActivity);
        assertTrue(splash.isFinishing());

        ViewPager pager = ((me.ele.mars.view.banner.ImageBanner) guide.findViewById(R.id.banner)).getViewPager();
        // Three guide pages; setCurrentItem(2) jumps to the last one, whose text and start button
        // are checked.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        AppRun.idle(300);
        assertTrue(shows(pager, "完成工作，薪资到账"));
        // The indicator holds one circle per page, so it counts 3 as well.
        assertEquals(3, ((android.view.ViewGroup) guide.findViewById(R.id.indicator_circle)).getChildCount());
        assertTrue(((TextView) guide.findViewById(R.id.tv_start)).isShown());

        guide.findViewById(R.id.tv_start).performClick();
        assertTrue(AppRun.next(guide) instanceof MainActivity);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterStartSkipsTheGuide() {
        // This first start still goes through the guide, because the key was cleared; its start
        // button leads on to the main screen.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity guide = AppRun.nextStarted(splash);
        guide.findViewById(R.id.tv_start).performClick();
        AppRun.next(guide).finish();

        // A second splash in the same test now starts MainActivity directly instead of the guide.
        Activity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(AppRun.nextStarted(again) instanceof MainActivity);
    }

    /**
     * Searches the tree depth first and returns on the first match. Only a shown TextView whose
     * whole text equals the given string counts; a substring is not enough.
     */
    private static boolean shows(android.view.View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        // Groups are descended into whether or not they are shown; a child inside a hidden group
        // fails isShown anyway.
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
