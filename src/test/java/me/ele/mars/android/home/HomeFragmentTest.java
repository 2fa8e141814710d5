/*
 * Tests the home tab of MainActivity against the API server reached through run.api. start() marks
 * the first run as done and builds a SplashActivity. It takes the MainActivity that the splash
 * starts, stores it in main and returns its HomeFragment. The first test checks the Shanghai tasks
 * and follows two banners, one to an H5 page and one to a task detail. The second test stops the
 * server, waits for the error page and retries once the server is back.
 */
package me.ele.mars.android.home;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import me.ele.mars.R;
import me.ele.mars.android.MainActivity;
import me.ele.mars.android.SplashActivity;
import me.ele.mars.android.banner.BannerH5Activity;
import me.ele.mars.android.job.JobTaskDetailActivity;
import me.ele.mars.host.AppRun;
import me.ele.mars.host.HostApp;
import me.ele.mars.model.BannerListModel;
import me.ele.mars.stub.server.ApiStubServer;
import me.ele.mars.util.PreferenceStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab of the main screen: the banners and hot tasks of the city the device is in, and
 * the load-fail page's retry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class HomeFragmentTest {
    @Rule
    public final AppRun run = new AppRun();

    /**
     * Set by each start() call, so after a second start it refers to the newer main screen.
     */
    private MainActivity main;

    private HomeFragment start() {
        // With the first run marked, the splash goes to the main screen rather than the guide.
        PreferenceStore.markFirst();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        main = (MainActivity) AppRun.nextStarted(splash);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return (HomeFragment) fragment;
            }
        }
        // Reached only when the main screen holds no HomeFragment.
        throw new AssertionError("no home tab");
    }

    @Test
    public void showsBannersAndHotTasksOfTheCurrentCity() {
        HomeFragment home = start();
        ListView list = (ListView) home.getView().findViewById(R.id.list);
        // The list is filled asynchronously; the test polls until it has rows.
        AppRun.waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals("上海市", ((TextView) home.getView().findViewById(R.id.tv_city)).getText().toString());
        // the four Shanghai tasks, most enrolled first; balances without trailing zeros lost
        assertEquals(4, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("地铁口派单", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.tv_balance)).getText().toString().startsWith("100"));

        ViewPager banners = (ViewPager) home.getView().findViewById(R.id.vp_banner);
        // The pager needs both an adapter and created pages before a banner image can be found.
        AppRun.waitFor(() -> banners.getAdapter() != null && banners.getChildCount() > 0);
        // findViewById returns the first iv_pic in the pager's tree, which is the banner clicked
        // here.
        View banner = banners.findViewById(R.id.iv_pic);
        banner.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(BannerH5Activity.class.getName(), opened.getComponent().getClassName());
        // The banner travels inside the "intentData" bundle as a Serializable under "data".
        BannerListModel.Banner shown = (BannerListModel.Banner) opened.getBundleExtra("intentData").getSerializable("data");
        assertTrue(shown.getLinkUrl().startsWith("http://h5.alpha.example/share?taskId="));
        // The H5 page is built from the captured intent, so it receives the same banner and shows
        // its title.
        Activity page = Robolectric.buildActivity(BannerH5Activity.class, opened).setup().get();
        assertTrue("the bar shows the banner's title", shows(page, shown.getTitle()));

        for (int i = 0; i < banners.getChildCount(); i++) { // the second banner links to its task
            // Each page carries its position as an Integer tag under R.id.iv_pic; the page tagged
            // 1 is clicked.
            if ((int) banners.getChildAt(i).getTag(R.id.iv_pic) == 1) {
                banners.getChildAt(i).performClick();
            }
        }
        Intent link = shadowOf(main).getNextStartedActivity();
        // The link intent is resolved through the package manager, which finds
        // JobTaskDetailActivity from the link itself.
        assertEquals(JobTaskDetailActivity.class.getName(),
                main.getPackageManager().resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        Activity detail = Robolectric.buildActivity(JobTaskDetailActivity.class, link).setup().get();
        AppRun.waitFor(() -> shows(detail, "地铁口派单"));
    }

    /** Whether a view of the activity's window shows this text. */
    private static boolean shows(Activity activity, String text) {
        // findViewsWithText with FIND_VIEWS_WITH_TEXT matches views whose text contains the
        // string, ignoring case, so a partial title also counts.
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void loadFailPageRetriesTheLoad() throws Exception {
        HomeFragment home = start();
        ListView list = (ListView) home.getView().findViewById(R.id.list);
        AppRun.waitFor(() -> list.getAdapter().getCount() > 0);
        // The first main screen is finished so that the second start() begins with the server
        // down.
        main.finish();

        // With the server stopped, the second load fails and the error page with its retry image
        // appears.
        run.api.stop();
        home = start();
        View errorPage = home.getView().findViewById(R.id.error_page);
        AppRun.waitFor(() -> errorPage.isShown());
        View retry = errorPage.findViewById(R.id.iv_load_fail);
        AppRun.waitFor(() -> retry.isShown());

        // The server is back on its default port before the retry, so the click loads the same
        // four tasks.
        run.api.start(ApiStubServer.DEFAULT_PORT);
        retry.performClick();
        ListView again = (ListView) home.getView().findViewById(R.id.list);
        AppRun.waitFor(() -> again.getAdapter().getCount() == 4);
        // After a successful retry the error page is gone rather than only hidden.
        assertEquals(View.GONE, errorPage.getVisibility());
    }
}
