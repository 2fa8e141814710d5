/*
 * Checks the My work tab both signed out and signed in. Signed out, it shows a sign-in panel that
 * opens the sign-in screen. After signing in, on the same main screen, the panel goes away and
 * three inner tabs list tickets, with the middle tab selected first. Each tab's ListView is
 * reached through list(), which takes the fragment from the pager's adapter.
 */
package me.ele.mars.android.ticket;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import me.ele.mars.R;
import me.ele.mars.android.LoginActivity;
import me.ele.mars.android.MainActivity;
import me.ele.mars.host.AppRun;
import me.ele.mars.host.HostApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class TicketFragmentTest {
    @Rule
    public final AppRun run = new AppRun();

    /** Signed out the tab offers sign-in; signed in it lists the tickets by tab, ten a page. */
    @Test
    public void myWorkTabListsTicketsByTab() {
        // No session exists yet, because the AppRun rule logs out before each test.
        MainActivity main = AppRun.launch(MainActivity.class, null);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        AppRun.idle(200);
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_no_login).getVisibility());
        AppRun.click(main.findViewById(R.id.fl_no_login).findViewById(R.id.rv_login));
        assertTrue(AppRun.next(main) instanceof LoginActivity);

        for (int i = 0; i < 10; i++) {
            // Ten invitations, with the second argument cycling from 200 to 207.
            run.api.invite(AppRun.SEEDED_PHONE, 200 + i % 8);
        }
        run.api.approve(run.api.invite(AppRun.SEEDED_PHONE, 203));
        AppRun.signIn(AppRun.SEEDED_PHONE);
        // Sign-in happens on another screen, so the main screen, which is already running, is
        // given time to react to it.
        AppRun.idle(500);
        assertEquals(View.GONE, main.findViewById(R.id.fl_no_login).getVisibility());
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals(1, pager.getCurrentItem());

        // hired for a task whose work the manager starts: 开始工作 is shown but off
        ListView hired = list(main, 1);
        AppRun.waitFor(() -> hired.getAdapter().getCount() > 0);
        // The row is built straight from the adapter, so the list does not need a layout before
        // its button is read.
        View start = hired.getAdapter().getView(0, null, hired).findViewById(R.id.tv_right);
        assertEquals("开始工作", ((TextView) start).getText().toString());
        assertFalse(start.isEnabled());

        // enrolled: the seeded order plus ten invitations, the eleventh on the second page
        pager.setCurrentItem(0);
        ListView enrolled = list(main, 0);
        AppRun.waitFor(() -> enrolled.getAdapter().getCount() >= 10);
        assertEquals(10, enrolled.getAdapter().getCount());
        // Selecting row 9, the last row of the first page, makes the list ask for the next page.
        enrolled.setSelection(9);
        AppRun.waitFor(() -> enrolled.getAdapter().getCount() == 12);
        // After the second page the count is 12, and the last entry, index 11, is null rather than
        // a ticket.
        assertEquals(null, enrolled.getAdapter().getItem(11));
        View row = enrolled.getChildAt(0);
        assertEquals("待接单", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());

        pager.setCurrentItem(2);
        ListView finished = list(main, 2);
        AppRun.waitFor(() -> finished.getAdapter().getCount() == 2);
        // Lays out the finished list so that getChildAt returns its rows.
        finished.layout(0, 0, 480, 2000);
        assertEquals("已支付", ((TextView) finished.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
        assertEquals("地铁口派单", ((TextView) finished.getChildAt(0).findViewById(R.id.tv_work_title)).getText().toString());
    }

    /**
     * Takes the page's fragment from the pager adapter; its view is non-null only once the
     * fragment has created it.
     */
    static ListView list(MainActivity main, int page) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        BaseTicketListFragment fragment = (BaseTicketListFragment) ((me.ele.mars.adapter.MyPagerAdapter) pager.getAdapter()).getItem(page);
        return (ListView) fragment.getView().findViewById(R.id.list);
    }
}
