/*
 * Cancels an approved ticket from the My work tab. The reason field keeps submit disabled until at
 * least ten characters are typed. A successful submit finishes the screen, sets the ticket to
 * CANCELED on the stub server and shows a success toast.
 */
package me.ele.mars.android.ticket;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import me.ele.mars.R;
import me.ele.mars.android.MainActivity;
import me.ele.mars.host.AppRun;
import me.ele.mars.host.HostApp;
import me.ele.mars.manager.ticket.TicketActionHandlerTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class CancelEnrollActivityTest {
    @Rule
    public final AppRun run = new AppRun();

    /** An approved ticket is cancelled with a reason of at least ten characters. */
    @Test
    public void cancelsApprovedTicketWithReason() {
        // The ticket id returned by invite is kept so the ticket's status can be read back from
        // the stub server.
        int ticket = run.api.invite(AppRun.SEEDED_PHONE, 203);
        run.api.approve(ticket);
        AppRun.signIn(AppRun.SEEDED_PHONE);
        MainActivity main = AppRun.launch(MainActivity.class, null);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        TicketActionHandlerTest.tap(main, 1, "扫码推广", R.id.tv_left, "取消报名");
        Activity cancel = AppRun.next(main);
        assertTrue(cancel instanceof CancelEnrollActivity);

        EditText reason = (EditText) cancel.findViewById(R.id.et_feedback);
        // Four characters are under the minimum of ten, so submit stays disabled and the counter
        // shows the prompt instead of a count.
        reason.setText("时间冲突");
        assertFalse(cancel.findViewById(R.id.rv_submit).isEnabled());
        assertEquals("至少输入10个字", ((TextView) cancel.findViewById(R.id.tv_count)).getText().toString());

        reason.setText("临时有事，那天去不了了，抱歉");
        // Fourteen characters, counting the two full-width commas, against a limit of 200.
        assertEquals("14/200", ((TextView) cancel.findViewById(R.id.tv_count)).getText().toString());
        AppRun.tap(cancel.findViewById(R.id.rv_submit));
        // The submit goes to the stub server, so the looper is run until the screen finishes.
        AppRun.waitFor(cancel::isFinishing);
        assertEquals("CANCELED", run.api.ticketStatus(ticket));
        // The toast is checked after a short idle, so the looper has run whatever the finish left
        // queued.
        AppRun.idle(200);
        assertTrue(ShadowToast.showedToast(cancel.getString(R.string.toast_cancel_enroll_success)));
    }
}
