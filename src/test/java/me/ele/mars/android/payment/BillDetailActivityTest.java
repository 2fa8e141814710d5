/*
 * Opens a bill from the wallet's list, waits for its detail to load, then taps the row labelled
 * 工作单号 and checks that it opens the ticket screen. findRowWith locates such a labelled row among
 * the container's children.
 */
package me.ele.mars.android.payment;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import me.ele.mars.R;
import me.ele.mars.android.me.MeTab;
import me.ele.mars.host.AppRun;
import me.ele.mars.host.HostApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class BillDetailActivityTest {
    @Rule
    public final AppRun run = new AppRun();

    @Test
    public void billDetailShowsItsLinesAndOpensTheTicket() {
        Activity wallet = MyWalletActivityTest.wallet();
        ListView list = (ListView) wallet.findViewById(R.id.list);
        // Row 1 is the bill the wallet test checks as +100.00; wallet() has already waited for
        // that row to exist.
        AppRun.click(list.getChildAt(1));
        Activity detail = AppRun.next(wallet);
        TextView amount = (TextView) detail.findViewById(R.id.tv_amount);
        AppRun.waitFor(() -> amount.getText().toString().contains("100.00"));
        View ticketRow = findRowWith(detail.findViewById(R.id.layout_container), "工作单号");
        // performClick here skips the touch events and ripple drawing that AppRun.click goes
        // through.
        ticketRow.performClick();
        Activity ticket = AppRun.next(detail);
        assertEquals("me.ele.mars.android.ticket.JobDetailPathActivity", ticket.getClass().getName());
    }

    /** The row (a direct child of the container) that shows the text. */
    static View findRowWith(View container, String text) {
        android.view.ViewGroup group = (android.view.ViewGroup) container;
        // Only direct children are checked, so the row itself is returned even when the text sits
        // deeper inside it.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (MeTab.hasText(group.getChildAt(i), text)) {
                return group.getChildAt(i);
            }
        }
        // Fails the test and names the missing text, rather than returning null.
        throw new AssertionError("no row with " + text);
    }
}
