/*
 * Checks the base-data sync as the running app does it. Launching an activity after the stored
 * city and filter versions are cleared must fill the city, category, balance-type and order-by
 * tables and the hot-city, QQ group and QR preferences. A later session must read versions again
 * but fetch no list whose version did not change. Each test gets a fresh AppRun rule, whose api
 * counts requests per path; the @Before step runs inside that rule.
 */
package me.ele.mars.manager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import me.ele.mars.android.MainActivity;
import me.ele.mars.android.SplashActivity;
import me.ele.mars.dao.DaoSession;
import me.ele.mars.host.AppRun;
import me.ele.mars.host.HostApp;
import me.ele.mars.util.PreferenceStore;

import static org.junit.Assert.assertEquals;

/** Base data: read on the program's first activity, stored in "city-db" and the preferences. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class DataSyncManagerTest {
    @Rule
    public final AppRun run = new AppRun();

    /**
     * Empty versions make the first version check see a change, so every list is fetched; the
     * waits below treat both versions turning non-empty as the end of that sync.
     */
    @org.junit.Before
    public void newInstall() {
        // as on a new install: no version stored by an earlier run
        PreferenceStore.setCityConfig("");
        PreferenceStore.setFilterConfig("");
    }

    @Test
    public void firstActivityStoresCitiesAndFilters() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppRun.waitFor(() -> !PreferenceStore.getFilterConfig().isEmpty() && !PreferenceStore.getCityConfig().isEmpty());
        // The DAO session comes from the same DatabaseHolder singleton the app writes through, so
        // these counts are the stored rows.
        DaoSession db = DatabaseHolder.getInstance().getDaoSession();
        assertEquals(10, db.getCityDao().count());
        assertEquals(4, db.getCategoryDao().count());
        assertEquals(3, db.getBalanceTypeDao().count());
        assertEquals(4, db.getOrderByDao().count());
        assertEquals(3, PreferenceStore.getHotCitys().size());
        assertEquals("100000", PreferenceStore.getQqGroupNo());
        assertEquals("http://h5.alpha.example/qr", PreferenceStore.getQrUrl());
    }

    @Test
    public void readsVersionsOncePerSessionAndListsOnlyWhenChanged() {
        ActivityController<SplashActivity> first = Robolectric.buildActivity(SplashActivity.class).setup();
        AppRun.waitFor(() -> !PreferenceStore.getFilterConfig().isEmpty() && !PreferenceStore.getCityConfig().isEmpty());
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        // Two activities in one session, with a pause for any extra request, still give exactly
        // one version read.
        AppRun.idle(500);
        assertEquals(1, run.api.requests("config/getVersion").size());

        // every activity gone: the next one starts a new session, whose versions did not change
        first.pause().stop().destroy();
        second.pause().stop().destroy();
        Robolectric.buildActivity(MainActivity.class).setup();
        // A second getVersion request is the new session's check; the pause after it lets any list
        // request arrive before the counts are read.
        AppRun.waitFor(() -> run.api.requests("config/getVersion").size() == 2);
        AppRun.idle(500);
        // Each list was still fetched only once, in the first session, because the versions stayed
        // the same.
        assertEquals(1, run.api.requests("city/getCity").size());
        assertEquals(1, run.api.requests("config/getConfigs").size());
    }
}
