/*
 * Drives the app from sign-in through the Me tab to the notification categories screen, then into
 * one category's message centre. It checks each row's title, latest content and unread badge, and
 * the bundle the message centre receives. The data comes from the stub server behind AppRun, so
 * the test waits for the list to fill rather than assuming it is ready at once.
 */
package me.ele.mars.android.notification;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import me.ele.mars.R;
import me.ele.mars.android.MainActivity;
import me.ele.mars.host.AppRun;
import me.ele.mars.host.HostApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class NotificationMainListActivityTest {
    @Rule
    public final AppRun run = new AppRun();

    /** From the Me tab: the categories with their unread counts; a row opens its message centre. */
    @Test
    public void listsCategoriesWithUnreadCounts() {
        // Two invitations for the seeded account are added on the stub server before sign-in, so
        // they exist when the list first loads.
        run.api.invite(AppRun.SEEDED_PHONE, 203);
        run.api.invite(AppRun.SEEDED_PHONE, 204);
        AppRun.signIn(AppRun.SEEDED_PHONE);
        MainActivity main = AppRun.meTab();
        AppRun.click(main.findViewById(R.id.rv_notify));
        // AppRun.next returns null if the Me tab started nothing, and then the instanceof check
        // below fails.
        Activity categories = AppRun.next(main);
        assertTrue(categories instanceof NotificationMainListActivity);

        ListView list = (ListView) categories.findViewById(R.id.list);
        // The rows arrive from the stub server on other threads, so the looper is run until
        // exactly four category rows exist.
        AppRun.waitFor(() -> list.getChildCount() == 4);
        View invitations = list.getChildAt(0);
        assertEquals("工作邀请", ((TextView) invitations.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("展会接待", ((TextView) invitations.findViewById(R.id.tvContent)).getText().toString());
        assertEquals("4", ((TextView) invitations.findViewById(R.id.tv_remind)).getText().toString());
        View progress = list.getChildAt(1);
        assertEquals("工作进度通知", ((TextView) progress.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("1", ((TextView) progress.findViewById(R.id.tv_remind)).getText().toString());
        // The third category shows no badge at all: it is hidden as GONE, not shown with blank
        // text.
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.tv_remind).getVisibility());

        AppRun.click(invitations.findViewById(R.id.rvItem));
        Activity centre = AppRun.next(categories);
        assertTrue(centre instanceof NotificationCenterActivity);
        // The extras arrive under the same intentData key that AppRun.launch uses.
        Bundle data = centre.getIntent().getBundleExtra("intentData");
        assertEquals("工作邀请", data.getString("title"));
        // Arrays.toString lets the whole int array be compared in one assertion.
        assertEquals("[1, 4, 8, 12]", Arrays.toString(data.getIntArray("data")));
    }
}
