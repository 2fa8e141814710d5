/*
 * Checks the invite log screen of a third-party-app ticket. The test seeds one app task, an invite
 * ticket and two sign-ups through the fake api, then builds the screen's intent bundle by hand. It
 * launches the screen and looks among the shown texts for each masked phone, the app name and the
 * summed reward.
 */
package me.ele.mars.android.job;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import me.ele.mars.host.AppRun;
import me.ele.mars.host.HostApp;
import me.ele.mars.model.JobDetailModel;

import static me.ele.mars.android.job.JobRun.find;
import static org.junit.Assert.assertNotNull;

/** The invite log of a third-party-app ticket, with the intent data its ticket screen passes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class JobInviteDetailActivityTest {
    @Rule
    public final AppRun run = new AppRun();

    @Test
    public void listsSignUpsAndTotalReward() {
        AppRun.signIn(AppRun.SEEDED_PHONE);
        int ticketId = run.api.invite(AppRun.SEEDED_PHONE, run.api.addAppTask("推广饿小鲜", "饿小鲜"));
        run.api.inviteSignUp(ticketId, "138****0001", "5.00");
        run.api.inviteSignUp(ticketId, "138****0002", "3.50");
        // The ticket model is built from JSON with Gson so that only its app name is set; it
        // travels under the "data" key as a Serializable, beside the ticket id under "ticket_id".
        JobDetailModel.DataEntity.TicketFor3rdApp app = new Gson().fromJson("{\"appName\":\"饿小鲜\"}",
                JobDetailModel.DataEntity.TicketFor3rdApp.class);
        Bundle data = new Bundle();
        data.putSerializable("data", app);
        data.putInt("ticket_id", ticketId);

        Activity invites = AppRun.launch(JobInviteDetailActivity.class, data);
        View root = invites.getWindow().getDecorView();
        // Waiting on the second sign-up's row lets the log load before the other texts are
        // checked.
        AppRun.waitFor(() -> find(root, "138****0002") != null);
        assertNotNull(find(root, "138****0001"));
        assertNotNull(find(root, "饿小鲜"));
        // The expected total is the sum of both sign-ups, 5.00 + 3.50 = 8.50, shown with two
        // decimals.
        assertNotNull(find(root, "奖励金额 8.50 元"));
    }
}
