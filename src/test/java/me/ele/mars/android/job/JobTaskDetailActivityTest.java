/*
 * Drives the task detail screen the way a user reaches it, from the Jobs tab. openDetail is shared
 * with other test classes: it opens the list, taps the row with the given title, takes the next
 * started activity and waits for a contact text that shows once the detail has loaded. Each test
 * then presses the enrol, call, ticket or share control and checks the activity started, the
 * dialog shown or the state the fake api recorded. Enrolment is tried in three states in order:
 * signed out, signed in with an incomplete profile, and signed in with a completed one.
 */
package me.ele.mars.android.job;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.sharesdk.onekeyshare.OnekeyShare;
import me.ele.mars.R;
import me.ele.mars.android.LoginActivity;
import me.ele.mars.android.MainActivity;
import me.ele.mars.android.me.usercenter.UserCenterActivity;
import me.ele.mars.android.ticket.JobDetailPathActivity;
import me.ele.mars.host.AppRun;
import me.ele.mars.host.HostApp;

import static me.ele.mars.android.job.JobRun.find;
import static me.ele.mars.android.job.JobRun.jobs;
import static me.ele.mars.android.job.JobRun.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The task detail, opened from the job list: enrolment behind its checks, the ticket, call and share. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class JobTaskDetailActivityTest {
    @Rule
    public final AppRun run = new AppRun();

    /** Opens the task with this title from the Jobs tab and waits for its detail. */
    static Activity openDetail(String title) {
        MainActivity main = JobRun.openJobs(true);
        tapRow(jobs(main), title);
        Activity detail = AppRun.next(main);
        // Callers may press the detail's controls only after this wait, since the contact name
        // appears only once the detail's data has arrived.
        AppRun.waitFor(() -> find(detail.getWindow().getDecorView(), "王经理") != null);
        return detail;
    }

    /**
     * Returns the class name of the activity the given one most recently asked to start, or null
     * if none. Robolectric's getNextStartedActivity removes the intent it returns, so a second
     * call does not see the same one.
     */
    static String nextStarted(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void enrolsBehindItsChecksThenShowsQqGroup() {
        Activity detail = openDetail("商场促销员");
        View root = detail.getWindow().getDecorView();
        assertTrue(JobRun.text(root).contains("150.00元"));
        View enrol = root.findViewById(R.id.rv_operator);

        // Signed out, the enrol press leads to sign-in instead of enrolling.
        AppRun.click(enrol);
        assertEquals(LoginActivity.class.getName(), nextStarted(detail));

        AppRun.signIn(AppRun.SEEDED_PHONE);
        // Signed in with an incomplete profile, the same press opens the user centre, and skipping
        // there finishes it without enrolling.
        AppRun.click(enrol);
        Activity center = AppRun.next(detail);
        assertEquals(UserCenterActivity.class, center.getClass());
        AppRun.tap(center.findViewById(R.id.rvRight)); // 跳过
        assertTrue(center.isFinishing());

        // Name, gender and birth date are filled in on the fake server and a fresh sign-in
        // follows, so the third press reaches the actual enrolment.
        run.api.completeProfile(AppRun.SEEDED_PHONE, "马小二", "MALE", "1995-01-01");
        AppRun.signIn(AppRun.SEEDED_PHONE);
        AppRun.click(enrol);
        // The group dialog shows only after the enrol request returns, so the test waits for a
        // showing dialog instead of checking right after the click.
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("100000", ((TextView) dialog.findViewById(R.id.tv_group_num)).getText().toString());
        List<Integer> tickets = run.api.ticketIds(AppRun.SEEDED_PHONE);
        assertEquals("ENROLLED", run.api.ticketStatus(tickets.get(0)));

        // Confirming the group dialog also finishes the detail screen.
        AppRun.click(dialog.findViewById(R.id.rv_positive));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void enrolledTaskCallsContactAndOpensItsTicket() {
        AppRun.signIn(AppRun.SEEDED_PHONE);
        // Sign-in comes before opening because the operator label reflects the signed-in user's
        // enrolment in this task.
        Activity detail = openDetail("地铁口派单");
        View root = detail.getWindow().getDecorView();
        assertEquals("已报名", ((TextView) root.findViewById(R.id.tv_operator)).getText().toString());

        AppRun.click(root.findViewById(R.id.rv_call));
        // The call control starts a dial intent whose data is the contact number as a tel: URI.
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals("tel:13900000001", dial.getDataString());

        AppRun.click(root.findViewById(R.id.rv_operator));
        // On an enrolled task the same operator control opens the ticket path screen and passes
        // the ticket id as a string under "data" inside the "intentData" bundle.
        Intent ticket = shadowOf(detail).getNextStartedActivity();
        assertEquals(JobDetailPathActivity.class.getName(), ticket.getComponent().getClassName());
        assertEquals(String.valueOf(run.api.ticketIds(AppRun.SEEDED_PHONE).get(0)),
                ticket.getBundleExtra("intentData").getString("data"));
    }

    @Test
    public void sharesTaskWithTitleSalaryAndLink() {
        Activity detail = openDetail("商场促销员");
        AppRun.tap(detail.findViewById(R.id.rv_share));
        OnekeyShare shared = OnekeyShare.lastShown();
        // The share title joins the task title and its salary with a dash, the same 150.00元 the
        // first test finds on the detail; the URL check passes the URL as its failure message.
        assertEquals("商场促销员—150.00元", shared.getTitle());
        assertTrue(shared.getUrl(), shared.getUrl().contains("200"));
    }
}
