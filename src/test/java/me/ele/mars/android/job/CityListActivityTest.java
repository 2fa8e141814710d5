/*
 * Tests CityListActivity with two callers. Opened from the Jobs tab, the picker shows the located,
 * hot and full lists. A pick there reloads the jobs of the new city and narrows the area tab to
 * it. Launched with an empty Bundle, a pick is posted on the default EventBus as a NamePair
 * instead. The cached filter panels are cleared before each test.
 */
package me.ele.mars.android.job;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import me.ele.mars.R;
import me.ele.mars.android.MainActivity;
import me.ele.mars.event.NamePair;
import me.ele.mars.host.AppRun;
import me.ele.mars.host.HostApp;

import static me.ele.mars.android.job.JobRun.find;
import static me.ele.mars.android.job.JobRun.jobs;
import static me.ele.mars.android.job.JobRun.openTab;
import static me.ele.mars.android.job.JobRun.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The city picker: located city, hot cities and all cities; what a pick does for each caller. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class CityListActivityTest {
    @Rule
    public final AppRun run = new AppRun();

    @org.junit.Before
    public void newProcess() {
        // The filter panels are cached statically, so without this a panel from an earlier test
        // could show another city's areas.
        me.ele.mars.view.expandtabview.TabModelCache.clearCache();
    }

    @Test
    public void cityPickedFromJobListBecomesCurrentCity() {
        MainActivity main = JobRun.openJobs(true);
        AppRun.click(jobs(main).findViewById(R.id.rv_city));
        Activity picker = AppRun.next(main);
        View root = picker.getWindow().getDecorView();
        // The located city fills in asynchronously; "上海市" there confirms the lookup finished.
        AppRun.waitFor(() -> "上海市".equals(((TextView) root.findViewById(R.id.lng_city)).getText().toString()));
        assertTrue(AppRun.onScreen(find(root, "选择城市")));
        assertNotNull(find(root, "热门"));
        assertNotNull(find(root, "杭州市"));

        // Picking a city closes the picker and reloads the list with the new city.
        tapRow(root, "北京市");
        assertTrue(picker.isFinishing());
        AppRun.waitFor(() -> find(jobs(main), "展会接待") != null);
        assertEquals("北京市", ((TextView) jobs(main).findViewById(R.id.tv_city)).getText().toString());
        List<String> lists = run.api.requests("task/getListTask");
        // The last list request must carry cityCode=110100&; the request itself is the failure
        // message.
        assertTrue(lists.get(lists.size() - 1), lists.get(lists.size() - 1).contains("cityCode=110100&"));
        // the area tab follows the chosen city, not the located one
        View panel = openTab(main, "区域", "朝阳区");
        assertNotNull(find(panel, "海淀区"));
    }

    @Test
    public void cityPickedFromUserCentreIsPostedAsNamePair() {
        Pairs subscriber = new Pairs();
        // The list is kept in a local so the lambda-free checks below read it directly.
        List<NamePair> posted = subscriber.posted;
        // The default EventBus is one per process, so the subscriber is removed in finally even
        // when an assertion fails.
        EventBus.getDefault().register(subscriber);
        try {
            JobRun.openJobs(true);
            Activity picker = AppRun.launch(CityListActivity.class, new Bundle());
            View root = picker.getWindow().getDecorView();
            AppRun.waitFor(() -> find(root, "杭州市") != null);
            tapRow(root, "杭州市");
            AppRun.idle(200);
            // Exactly one pair is posted for one tap, with the city's name first and its code
            // second.
            assertEquals(1, posted.size());
            assertEquals("杭州市", posted.get(0).getFirst());
            assertEquals("330100", posted.get(0).getSecond());
            assertTrue(picker.isFinishing());
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * Collects every NamePair posted while it is registered; onEvent is public so the bus can call
     * it.
     */
    public static class Pairs {
        final List<NamePair> posted = new ArrayList<>();

        @Subscribe
        public void onEvent(NamePair pair) {
            posted.add(pair);
        }
    }
}
