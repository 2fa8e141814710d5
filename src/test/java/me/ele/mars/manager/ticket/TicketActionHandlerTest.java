/*
 * Tests TicketActionHandler by working tickets from the My work tab, whose ViewPager holds three
 * BaseTicketListFragment lists (pages 0, 1 and 2). The rows are reached through row(), which
 * measures and lays out a page's ListView so its children exist and matches them by title. tap()
 * waits for a row's button to show the expected label, then clicks it. act() calls the handler
 * directly with a hand-made TicketState and turns the callback's result into "type status" or the
 * server's message. Ticket ids and statuses are read from and changed through run.api to check
 * what reached the server.
 */
package me.ele.mars.manager.ticket;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.ele.mars.R;
import me.ele.mars.adapter.MyPagerAdapter;
import me.ele.mars.android.MainActivity;
import me.ele.mars.android.job.JobTaskDetailActivity;
import me.ele.mars.android.ticket.BaseTicketListFragment;
import me.ele.mars.android.ticket.CancelEnrollActivity;
import me.ele.mars.android.ticket.UserCommentActivity;
import me.ele.mars.host.AppRun;
import me.ele.mars.host.HostApp;
import me.ele.mars.model.PartTimeTask;
import me.ele.mars.model.TicketStatusModel;
import me.ele.mars.model.enums.Status;
import me.ele.mars.service.TrackService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class TicketActionHandlerTest {
    @Rule
    public final AppRun run = new AppRun();

    /**
     * Enrol in a task, then work the tickets from the My work rows: cancelling an enrolment the
     * merchant has meanwhile approved (TICKET0020) opens the cancel screen; an order is accepted,
     * started (the track alarm is set), the merchant called, finished, the pay reminded and the work
     * rated.
     */
    @Test
    public void worksTicketsThroughTheirSteps() {
        run.api.completeProfile(AppRun.SEEDED_PHONE, "马小明", "MALE", "1998-05-01");
        AppRun.signIn(AppRun.SEEDED_PHONE);
        enrol("202");
        // The test reads index 0 of the phone's tickets as the one just enrolled; index 2 is later
        // worked as the invited 商场促销员 ticket.
        int enrolled = run.api.ticketIds(AppRun.SEEDED_PHONE).get(0);
        AppRun.waitFor(() -> "ENROLLED".equals(run.api.ticketStatus(enrolled)));
        int invited = run.api.ticketIds(AppRun.SEEDED_PHONE).get(2);

        MainActivity main = AppRun.launch(MainActivity.class, null);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        pager.setCurrentItem(0);
        // Approving on the server after the list loaded leaves the row offering 取消报名, so the
        // cancel meets an APPROVED ticket and must open CancelEnrollActivity while the status
        // stays APPROVED.
        run.api.approve(enrolled);
        tap(main, 0, "咖啡店服务员", R.id.tv_left, "取消报名");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // peek waits without taking the intent, so getNextStartedActivity can then read its target
        // class.
        AppRun.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(CancelEnrollActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("APPROVED", run.api.ticketStatus(enrolled));

        // A second enrolment, left unapproved, cancels outright and ends CANCELED.
        enrol("203");
        int plain = run.api.ticketIds(AppRun.SEEDED_PHONE).get(0);
        tap(main, 0, "扫码推广", R.id.tv_left, "取消报名");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitFor(() -> "CANCELED".equals(run.api.ticketStatus(plain)));

        tap(main, 0, "商场促销员", R.id.tv_right, "接单");
        AppRun.waitFor(() -> "APPROVED".equals(run.api.ticketStatus(invited)));

        // After acceptance the ticket's row is expected on page 1, where work is started, the
        // merchant called and work finished.
        pager.setCurrentItem(1);
        tap(main, 1, "商场促销员", R.id.tv_right, "开始工作");
        AppRun.waitFor(() -> "WORKING".equals(run.api.ticketStatus(invited)));
        AppRun.idle(300);
        assertTrue(ShadowToast.showedToast("您已开始工作,系统将记录您的工作轨迹"));
        // Starting work schedules an alarm; the saved intent of its PendingIntent must target
        // TrackService.
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        assertEquals(TrackService.class.getName(),
                shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent().getComponent().getClassName());

        tap(main, 1, "商场促销员", R.id.tv_left, "联系商家");
        // Calling the merchant starts an activity whose data is a tel: URI of the task's number.
        assertEquals("tel:021-55550000", shadowOf(main).getNextStartedActivity().getData().toString());
        for (int task = 205; task < 208; task++) { // invitations the lists show after the finish
            run.api.invite(AppRun.SEEDED_PHONE, task);
        }
        tap(main, 1, "商场促销员", R.id.tv_right, "结束工作");
        AppRun.waitFor(() -> "FINISHED".equals(run.api.ticketStatus(invited)));

        // The finished ticket moves to page 2, where the pay is reminded and the work rated.
        pager.setCurrentItem(2);
        tap(main, 2, "商场促销员", R.id.tv_right, "催款");
        AppRun.waitFor(() -> "FINISHED_PAY_REMIND".equals(run.api.ticketStatus(invited)));
        AppRun.idle(300);
        // The row's status text changes to 已催款 after the remind.
        assertEquals("已催款", ((TextView) row(main, 2, "商场促销员").findViewById(R.id.tv_status)).getText().toString());
        for (int page = 0; page < 2; page++) { // the other lists' rows keep the server's status
            for (PartTimeTask task : ((BaseTicketListFragment) ((MyPagerAdapter) pager.getAdapter()).getItem(page)).getItems()) {
                // Items may be null, so a null item is compared as a null status.
                assertNotEquals(Status.FINISHED_PAY_REMIND, task == null ? null : task.getStatus());
            }
        }

        tap(main, 2, "商场促销员", R.id.tv_right, "评价工作");
        Activity comment = AppRun.next(main);
        assertTrue(comment instanceof UserCommentActivity);
    }

    /**
     * Rejecting an order names itself in the result; an action on a ticket in another status is
     * refused with the server's message and no success toast; a start the user may not make sends
     * nothing.
     */
    @Test
    public void rejectsAndRefusesActionsOutOfStep() {
        int first = run.api.invite(AppRun.SEEDED_PHONE, 200);
        int second = run.api.invite(AppRun.SEEDED_PHONE, 201);
        AppRun.signIn(AppRun.SEEDED_PHONE);
        MainActivity main = AppRun.launch(MainActivity.class, null);

        // The leading number is the type the handler passes to onResult: here 2 for REJECT and 4
        // for FINISH.
        assertEquals("2 REJECTED", act(main, second, Status.INVITED, Status.Action.REJECT));
        AppRun.idle(100);
        assertTrue(ShadowToast.showedToast("拒绝接单成功"));
        // Reset so the next toast check sees only toasts from the repeated reject.
        ShadowToast.reset();
        // The same reject again is refused with the server's message, and no success toast
        // follows.
        assertEquals("2 工单当前状态不能拒绝接单", act(main, second, Status.INVITED, Status.Action.REJECT));
        AppRun.idle(100);
        assertFalse(ShadowToast.showedToast("拒绝接单成功"));
        assertEquals("4 工单当前状态不能完成工作", act(main, first, Status.WORKING, Status.Action.FINISH));
        // START_UNENABLE is expected to send nothing and call back nothing, so act returns "none".
        assertEquals("none", act(main, first, Status.APPROVED, Status.Action.START_UNENABLE));
    }

    /** Runs the action on the ticket as the list does; "type status" of the result, or its message. */
    private static String act(MainActivity main, int ticketId, Status status, Status.Action action) {
        // Only the ticket id and status are set, as much of a row's state as these actions are
        // given here.
        PartTimeTask task = new PartTimeTask();
        task.setTicketId(ticketId);
        TicketState state = new TicketState();
        state.setTask(task);
        state.setStatus(status);
        // The action rides on the view's tag, as it does on a list row's button.
        View button = new View(main);
        button.setTag(action);
        // A one-element array lets the anonymous callback store the result, since a captured local
        // must stay effectively final.
        String[] result = {null};
        TicketActionHandler.getInstance().onAction(main, button, state, new TicketCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onResult(TicketStatusModel model, int type, TicketState ticketState) {
                // On failure the model's msg is used instead of a status, e.g. "2 工单当前状态不能拒绝接单".
                result[0] = type + " " + (model.isSuccess() ? model.getData().getStatus() : model.msg);
            }

            @Override
            public void onError() {
                result[0] = "error";
            }
        });
        // No callback is expected here, so a fixed 500 ms idle replaces the wait, and a missing
        // result becomes "none".
        if (action == Status.Action.START_UNENABLE) {
            AppRun.idle(500);
            return result[0] == null ? "none" : result[0];
        }
        AppRun.waitFor(() -> result[0] != null);
        return result[0];
    }

    /** Enrols in the task from its detail screen, as a job list row opens it. */
    private void enrol(String taskId) {
        android.os.Bundle data = new android.os.Bundle();
        data.putString("data", taskId);
        Activity detail = AppRun.launch(JobTaskDetailActivity.class, data);
        // The operate button turns enabled once the detail has loaded; clicking earlier would do
        // nothing.
        AppRun.waitFor(() -> detail.findViewById(R.id.rv_operator).isEnabled());
        AppRun.click(detail.findViewById(R.id.rv_operator));
        int ticket = run.api.ticketIds(AppRun.SEEDED_PHONE).get(0);
        AppRun.waitFor(() -> "ENROLLED".equals(run.api.ticketStatus(ticket)));
    }

    /** Taps the button of the list row with this title, after checking what it offers. */
    public static void tap(MainActivity main, int page, String title, int button, String label) {
        // The row is looked up again on every poll, because the list rebuilds its children as data
        // changes; the wait ends only when the button's text equals the label.
        AppRun.waitFor(() -> row(main, page, title) != null && label.contentEquals(((TextView) row(main, page, title).findViewById(button)).getText()));
        View view = row(main, page, title).findViewById(button);
        assertEquals(View.VISIBLE, view.getVisibility());
        view.performClick();
        AppRun.idle(100);
    }

    /**
     * Returns the first laid-out row whose title matches, or null; rows laid out below the
     * 2000-pixel height used here are never found.
     */
    public static View row(MainActivity main, int page, String title) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        BaseTicketListFragment fragment = (BaseTicketListFragment) ((MyPagerAdapter) pager.getAdapter()).getItem(page);
        ListView list = (ListView) fragment.getView().findViewById(R.id.list);
        // Measuring and laying out the list at 480 by 2000 makes the adapter create child rows,
        // which findViewById on them needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.tv_work_title);
            if (name != null && title.contentEquals(name.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
