/*
 * Walks two tickets from the enrolled list of My work into their ticket screens. The first
 * ticket's task carries an app name, and its screen shows that app's QR code and a button to the
 * invitation detail. The second shows its order number and event log and links to the task detail.
 * It is then driven through accept, start and end of work until the stub server has it FINISHED
 * and its log row shows the route map. open() lays out the list, finds a row by title and returns
 * the screen it starts.
 */
package me.ele.mars.android.ticket;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import me.ele.mars.R;
import me.ele.mars.adapter.MyPagerAdapter;
import me.ele.mars.android.MainActivity;
import me.ele.mars.android.job.JobInviteDetailActivity;
import me.ele.mars.android.job.JobTaskDetailActivity;
import me.ele.mars.host.AppRun;
import me.ele.mars.host.HostApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class JobDetailPathActivityTest {
    @Rule
    public final AppRun run = new AppRun();

    /**
     * A row of My work opens the ticket: the event log and order number; a third-party app's ticket
     * shows the app's QR code instead; a "饿小鲜" ticket worked to its end shows its route on a map.
     */
    @Test
    public void showsTicketLogQrCodeAndRoute() {
        // A task with an app name; the ticket screen is expected to show this name beside the QR
        // code.
        int appTicket = run.api.invite(AppRun.SEEDED_PHONE, run.api.addAppTask("注册推广", "饿小鲜商家版"));
        // A task with no app name; this is the ticket worked to its end below.
        int routeTicket = run.api.invite(AppRun.SEEDED_PHONE, run.api.addAppTask("饿小鲜配送", null));
        AppRun.signIn(AppRun.SEEDED_PHONE);
        MainActivity main = AppRun.launch(MainActivity.class, null);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(0);

        Activity app = open(main, "注册推广");
        View qrPanel = app.findViewById(R.id.ll_qr_view);
        AppRun.waitFor(() -> qrPanel.getVisibility() == View.VISIBLE);
        ImageView qr = (ImageView) app.findViewById(R.id.iv_qrcode);
        // The panel can become visible before its image is set, so the test waits separately for a
        // bitmap drawable.
        AppRun.waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);
        assertEquals("饿小鲜商家版", ((TextView) app.findViewById(R.id.tv_app_name)).getText().toString());
        app.findViewById(R.id.btn_detail).performClick();
        // getNextStartedActivity only reads the started intent; the invitation detail screen is
        // not built.
        assertEquals(JobInviteDetailActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        Activity detail = open(main, "饿小鲜配送");
        TextView order = (TextView) detail.findViewById(R.id.tv_order);
        // The order number arrives with the ticket data, so its text is awaited before anything
        // else is checked.
        AppRun.waitFor(() -> order.getText().toString().contains("NO"));
        assertTrue(AppRun.onScreen(detail.findViewById(R.id.tv_title)));
        ListView log = (ListView) detail.findViewById(R.id.lv_work_path);
        assertEquals("企业邀请你接单", ((TextView) log.getChildAt(1).findViewById(R.id.tv_des)).getText().toString());
        AppRun.click(detail.findViewById(R.id.rv_item));
        assertEquals(JobTaskDetailActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // Each step waits for the right-hand button to read that step's label before clicking,
        // because the label changes only after the previous action has been handled.
        for (String step : new String[]{"接单", "开始工作", "结束工作"}) {
            TextView right = (TextView) detail.findViewById(R.id.tv_right);
            AppRun.waitFor(() -> step.contentEquals(right.getText()));
            AppRun.click(detail.findViewById(R.id.rv_right));
        }
        AppRun.waitFor(() -> "FINISHED".equals(run.api.ticketStatus(routeTicket)));
        // Row 1 can be missing while the log reloads, so it is null-checked before its text is
        // read.
        AppRun.waitFor(() -> log.getChildAt(1) != null && "完成工作".contentEquals(((TextView) log.getChildAt(1).findViewById(R.id.tv_des)).getText()));
        View route = log.getChildAt(1);
        // The route card is checked only after the map's progress bar is gone.
        AppRun.waitFor(() -> route.findViewById(R.id.pb_maploading).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, route.findViewById(R.id.cardView).getVisibility());
        assertTrue(((ViewGroup) route.findViewById(R.id.map)).getChildAt(0) instanceof MapView);
        // The stub server holds exactly one location for this ticket.
        assertEquals(1, run.api.ticketLocations(routeTicket).size());
    }

    /** Taps the enrolled list's row with this title and returns the ticket screen it opens. */
    private static Activity open(MainActivity main, String title) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        ListView list = (ListView) ((MyPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.list);
        AppRun.waitFor(() -> list.getAdapter().getCount() > 2);
        // Lays the list out at a fixed 480 by 2000 so its rows exist as children before they are
        // searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.tv_work_title);
            // Rows without a tv_work_title view are skipped.
            if (name != null && title.contentEquals(name.getText())) {
                // The child index serves as both position and id.
                list.performItemClick(list.getChildAt(i), i, i);
                Activity next = AppRun.next(main);
                assertTrue(next instanceof JobDetailPathActivity);
                return next;
            }
        }
        throw new AssertionError("no row " + title);
    }
}
