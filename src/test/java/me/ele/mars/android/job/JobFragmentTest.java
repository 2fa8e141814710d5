package me.ele.mars.android.job;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import me.ele.gandalf.Gandalf;
import me.ele.mars.R;
import me.ele.mars.android.MainActivity;
import me.ele.mars.host.AppRun;
import me.ele.mars.host.HostApp;

import static me.ele.mars.android.job.JobRun.find;
import static me.ele.mars.android.job.JobRun.jobs;
import static me.ele.mars.android.job.JobRun.openTab;
import static me.ele.mars.android.job.JobRun.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The Jobs tab: the tasks of the current city, and what its four filter tabs send and show. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class JobFragmentTest {
    @Rule
    public final AppRun run = new AppRun();

    @org.junit.Before
    public void newProcess() {
        // as in a new process: no filter panel cached by an earlier test's tabs
        me.ele.mars.view.expandtabview.TabModelCache.clearCache();
    }

    @Test
    public void listsTasksOfLocatedCity() {
        MainActivity main = JobRun.openJobs(true);
        View jobs = jobs(main);
        assertEquals("上海市", ((TextView) jobs.findViewById(R.id.tv_city)).getText().toString());
        assertNotNull(find(jobs, "地铁口派单"));
        assertNull(find(jobs, "展会接待"));
        assertTrue(sent("cityCode=310100&", 0));
    }

    /** The harmless mistake: the fix's city is none the app knows, so there is no city yet. */
    @Test
    public void noCityYetShowsLocateFailedAndLoadsNothing() {
        System.setProperty("mars.location.city", "广州市");
        try {
            // as on a new install: no city stored by an earlier run
            me.ele.mars.util.PreferenceStore.setCity(null);
            me.ele.mars.util.PreferenceStore.setLocation(null);
            me.ele.mars.android.GlobalDataManager.getInstance().setCity(null);
            me.ele.mars.android.GlobalDataManager.getInstance().setLocation(null);
            AppRun.idle(200);
            MainActivity main = JobRun.openJobs(false);
            TextView city = (TextView) jobs(main).findViewById(R.id.tv_city);
            AppRun.waitFor(() -> "定位失败".equals(city.getText().toString()));
            AppRun.idle(500);
            assertNull(find(jobs(main), "商场促销员"));
            assertTrue(run.api.requests("task/getListTask").isEmpty());
        } finally {
            System.clearProperty("mars.location.city");
        }
    }

    @Test
    public void multiSelectTabsSendChosenCodesAndShowTheirNames() {
        MainActivity main = JobRun.openJobs(true);
        View panel = open(main, "分类", "促销");
        AppRun.waitFor(() -> tracked("2480"));
        tapRow(panel, "促销");
        tapRow(panel, "派单");
        AppRun.click(panel.findViewById(R.id.rv_commit));
        AppRun.waitFor(() -> sent("categoryList=PROMOTION,FLYER&", before));
        AppRun.waitFor(() -> find(jobs(main), "扫码推广") == null);
        assertNotNull(find(jobs(main), "促销,派单"));
        assertNotNull(find(jobs(main), "地铁口派单"));

        // every row chosen is no filter at all: the tab shows its own label again
        panel = open(main, "促销,派单", "全部");
        tapRow(panel, "全部");
        AppRun.click(panel.findViewById(R.id.rv_commit));
        AppRun.waitFor(() -> find(jobs(main), "分类") != null);
        AppRun.waitFor(() -> find(jobs(main), "商场促销员") != null && find(jobs(main), "地铁口派单") != null);

        // areas are those of the current city
        panel = open(main, "区域", "浦东新区");
        assertNull(find(panel, "朝阳区"));
        tapRow(panel, "浦东新区");
        AppRun.click(panel.findViewById(R.id.rv_commit));
        AppRun.waitFor(() -> sent("areaList=310115&", before));
        AppRun.waitFor(() -> find(jobs(main), "地铁口派单") == null);
        assertNotNull(find(jobs(main), "浦东新区"));
        assertNotNull(find(jobs(main), "扫码推广"));
    }

    @Test
    public void singleSelectTabsSendChosenCodeAndShowItsName() {
        MainActivity main = JobRun.openJobs(true);
        View panel = open(main, "结算", "周结");
        AppRun.waitFor(() -> tracked("2482"));
        tapRow(panel, "周结");
        AppRun.waitFor(() -> sent("balanceTypeList=WEEK&", before));
        AppRun.waitFor(() -> find(jobs(main), "商场促销员") == null);
        assertNotNull(find(jobs(main), "咖啡店服务员"));
        assertNotNull(find(jobs(main), "周结"));

        panel = open(main, "周结", "全部");
        tapRow(panel, "全部");
        AppRun.waitFor(() -> find(jobs(main), "商场促销员") != null);
        assertNotNull(find(jobs(main), "结算"));

        panel = open(main, "排序", "薪资最高");
        tapRow(panel, "薪资最高");
        AppRun.waitFor(() -> sent("orderCode=BALANCE&", before));
        assertNotNull(find(jobs(main), "薪资最高"));

        panel = open(main, "薪资最高", "默认排序");
        tapRow(panel, "默认排序");
        AppRun.waitFor(() -> sent("orderCode=DEFAULT&", before));
        assertNotNull(find(jobs(main), "排序"));
    }

    private int before;

    /** Opens a filter tab; the list requests made from now on are the ones its choice causes. */
    private View open(MainActivity main, String label, String row) {
        before = run.api.requests("task/getListTask").size();
        return openTab(main, label, row);
    }

    /** Whether the tracking SDK holds an event of the given id (no collector runs here to take it). */
    private static boolean tracked(String eventId) {
        Object dao = ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(Gandalf.getInstance(), "tracker"), "getDao");
        SQLiteOpenHelper helper = ReflectionHelpers.getField(dao, "helper");
        try (Cursor logs = helper.getReadableDatabase().rawQuery("SELECT _id FROM log WHERE blob LIKE ?",
                new String[]{"%\"event_id\":\"" + eventId + "\"%"})) {
            return logs.getCount() > 0;
        }
    }

    /** Whether a list request after the first n carried the given query part. */
    private boolean sent(String part, int n) {
        List<String> list = run.api.requests("task/getListTask");
        for (String request : list.subList(n, list.size())) {
            if (java.net.URLDecoder.decode(request).contains(part)) {
                return true;
            }
        }
        return false;
    }
}
