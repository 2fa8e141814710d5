/*
 * Opens a complaint reply the way a notification does and checks its detail. The fake api stores a
 * complaint against task 201, and openTarget gets the complaint id as a string together with the
 * complaint type. The detail must show the task name, its title and the complaint text, and its
 * task row must open the task detail.
 */
package me.ele.mars.android.me;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.ele.mars.R;
import me.ele.mars.host.AppRun;
import me.ele.mars.host.HostApp;
import me.ele.mars.manager.UserManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class FeedbackDetailActivityTest {
    @Rule
    public final AppRun run = new AppRun();

    @Test
    public void complaintDetailShowsTheTaskAndOpensIt() {
        MeTab tab = MeTab.open(AppRun.SEEDED_PHONE);
        int id = run.api.addFeedback(AppRun.SEEDED_PHONE, 201, "企业没有按时付款");
        // as the notification centre opens a complaint reply
        me.ele.mars.manager.PushNotifier.openTarget(tab.main, String.valueOf(id), me.ele.mars.model.enums.NotificationStatus.USER_COMPLAINT);
        // openTarget was given the main activity, so the detail is taken as the next screen
        // started from it.
        Activity detail = AppRun.next(tab.main);
        TextView task = (TextView) detail.findViewById(R.id.tv_task_name);
        // The task name arrives after a load, so the test waits for it instead of reading it at
        // once.
        AppRun.waitFor(() -> "地铁口派单".equals(task.getText().toString()));
        assertEquals("投诉反馈", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        AppRun.waitFor(() -> MeTab.hasText(detail.getWindow().getDecorView(), "企业没有按时付款"));
        AppRun.click(detail.findViewById(R.id.rv_item));
        Activity job = AppRun.next(detail);
        // The class is compared by its name string, so this file refers to the job package's class
        // by name only.
        assertEquals("me.ele.mars.android.job.JobTaskDetailActivity", job.getClass().getName());
    }
}
