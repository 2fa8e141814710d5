/*
 * Each test builds the splash and takes the activity it starts as the main screen, then drives
 * that instance. The tab test reads each tab's custom label view for its text and colour before
 * and after selecting the last tab. The back test sends key-down/up pairs with simulated idle time
 * between them to check the exit window.
 */
package me.ele.mars.android;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import me.ele.mars.R;
import me.ele.mars.android.me.MeFragment;
import me.ele.mars.host.AppRun;
import me.ele.mars.host.HostApp;
import me.ele.mars.util.PreferenceStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The main screen as a returning user reaches it from the splash: four tabs, and back twice to
 * leave.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class MainActivityTest {
    @Rule
    public final AppRun run = new AppRun();

    private MainActivity start() {
        // Runs before the splash is built, so whatever the splash reads from the store is already
        // set when it starts.
        PreferenceStore.markFirst();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return (MainActivity) AppRun.nextStarted(splash);
    }

    @Test
    public void showsFourTabsAndSwitchesBetweenThem() {
        MainActivity main = start();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tab_layout);
        String[] names = {"首页", "全部兼职", "我的工作", "我"};
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], name(tabs, i).getText().toString());
        }
        assertEquals(0xFFFEE963, name(tabs, 0).getCurrentTextColor());

        tabs.getTabAt(3).select();
        // Lets the pager and the fragment catch up with the tab selection before they are checked.
        AppRun.idle(300);
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) main.findViewById(R.id.view_pager);
        assertEquals(3, pager.getCurrentItem());
        assertTrue(main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof MeFragment && f.getView() != null && f.getView().isShown()));
        assertEquals(0xFFFEE963, name(tabs, 3).getCurrentTextColor());
        assertEquals(0xFF909195, name(tabs, 0).getCurrentTextColor());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MainActivity main = start();
        back(main);
        AppRun.idle(100);
        assertFalse(main.isFinishing());
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        // 100 + 2300 = 2400 ms have now passed since the first press, beyond the two-second
        // window, so the next press counts as a first press again.
        AppRun.idle(2300);
        back(main);
        assertFalse("the window has passed", main.isFinishing());
        // This press follows the previous one at once, so it falls inside the window and finishes
        // the screen.
        back(main);
        assertTrue(main.isFinishing());
    }

    private static TextView name(TabLayout tabs, int index) {
        return (TextView) tabs.getTabAt(index).getCustomView().findViewById(R.id.tv_name);
    }

    private static void back(Activity activity) {
        // Sends a full press, down then up, so the screen gets both events whichever one it acts
        // on.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
