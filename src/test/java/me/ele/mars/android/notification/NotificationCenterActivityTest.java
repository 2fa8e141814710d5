/*
 * Exercises the notification centre on one category after the API stub has been seeded with ten
 * invitations. It opens the centre with the category's type codes and title, then pages in the
 * rest of the list. One row is marked read by swiping it open and tapping its menu, then every
 * message is marked read with the title's right button. Last, the top message opens its ticket.
 * swipeLeft builds the touch sequence by hand so that the row's swipe menu opens.
 */
package me.ele.mars.android.notification;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import me.ele.mars.R;
import me.ele.mars.android.ticket.JobDetailPathActivity;
import me.ele.mars.host.AppRun;
import me.ele.mars.host.HostApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class NotificationCenterActivityTest {
    @Rule
    public final AppRun run = new AppRun();

    /**
     * A category's messages, ten a page; one swiped is marked read, then all of them; a tap opens
     * the message's ticket.
     */
    @Test
    public void pagesMarksReadAndOpensTargets() {
        int last = 0;
        for (int i = 0; i < 10; i++) {
            // The second argument runs from 200 to 207, then 200 and 201 again for i of 8 and 9;
            // last keeps what the final invite returned, which the ticket opened at the end must
            // carry.
            last = run.api.invite(AppRun.SEEDED_PHONE, 200 + i % 8);
        }
        AppRun.signIn(AppRun.SEEDED_PHONE);
        Bundle data = new Bundle();
        // The category's type codes and title are passed as launch extras.
        data.putIntArray("data", new int[]{1, 4, 8, 12});
        data.putString("title", "工作邀请");
        Activity centre = AppRun.launch(NotificationCenterActivity.class, data);
        assertEquals("一键标记已读", ((TextView) centre.findViewById(R.id.tvTitleRight)).getText().toString());
        assertTrue(AppRun.onScreen(centre.findViewById(R.id.tv_title)));

        ListView list = (ListView) centre.findViewById(R.id.list);
        // The first page holds ten rows; selecting the last row loads the next page, after which
        // the count reaches twelve.
        AppRun.waitFor(() -> list.getAdapter().getCount() == 10);
        list.setSelection(9);
        AppRun.waitFor(() -> list.getAdapter().getCount() == 12);

        list.setSelection(0);
        AppRun.idle(100);
        swipeLeft(list, list.getChildAt(0));
        // The row's first child is its swipe menu; a left edge inside the list's width shows that
        // the menu has slid into view.
        View menu = ((ViewGroup) list.getChildAt(0)).getChildAt(0);
        assertTrue(menu.getLeft() < list.getWidth());
        ((ViewGroup) menu).getChildAt(0).performClick();
        // Message 0 on the server becomes read while message 1 stays unread, and only the swiped
        // row hides its remind dot.
        AppRun.waitFor(() -> run.api.messages(AppRun.SEEDED_PHONE).get(0).endsWith("true"));
        assertTrue(run.api.messages(AppRun.SEEDED_PHONE).get(1).endsWith("false"));
        AppRun.waitFor(() -> list.getChildAt(0).findViewById(R.id.ivRemind).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.ivRemind).getVisibility());

        AppRun.tap(centre.findViewById(R.id.rvRight));
        AppRun.waitFor(() -> ShadowToast.showedToast("已全部标记为已读"));
        // After marking all, every message must read true, except the entries that start with "3
        // ".
        for (String message : run.api.messages(AppRun.SEEDED_PHONE)) {
            assertTrue(message, message.endsWith("true") || message.startsWith("3 "));
        }

        // The top row opens JobDetailPathActivity with last as its data, so the newest invitation
        // is listed first.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity ticket = AppRun.next(centre);
        assertTrue(ticket instanceof JobDetailPathActivity);
        assertEquals(String.valueOf(last), ticket.getIntent().getBundleExtra("intentData").getString("data"));
    }

    private static void swipeLeft(ListView list, View row) {
        // Touches at the row's vertical middle, starting 10 px from the list's right edge.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, list.getWidth() - 10, y, 0));
        // Ten moves 60 px apart and 10 ms apart take x from width minus 10 to width minus 610; the
        // up event at 120 ms ends 600 px left of the start.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, list.getWidth() - 10 - i * 60, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, list.getWidth() - 610, y, 0));
        // Lets the menu's slide settle before the caller measures it.
        AppRun.idle(100);
    }
}
