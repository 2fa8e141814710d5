/*
 * Checks, under Robolectric, which action buttons a My work row shows for each task status. The
 * buttons helper turns a Gson-parsed PartTimeTask into a one-item MyWorkAdapter and builds row 0.
 * It checks the row's status label, then packs the action bar into one string so each expectation
 * is a single assertion. Besides the status, only isRating and taskType vary.
 */
package me.ele.mars.model.enums;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import me.ele.mars.R;
import me.ele.mars.adapter.MyWorkAdapter;
import me.ele.mars.host.HostApp;
import me.ele.mars.model.PartTimeTask;
import me.ele.mars.util.Constants;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class StatusTest {

    /** The buttons a My work row offers for each status: "right|left", "-" for none, "(off)" for a disabled one. */
    @Test
    public void eachStatusOffersItsButtons() {
        assertEquals("-|取消报名", buttons(Status.ENROLLED, 1, "PROMOTION"));
        assertEquals("接单|拒绝", buttons(Status.INVITED, 1, "PROMOTION"));
        assertEquals("开始工作|取消报名", buttons(Status.APPROVED, 1, "PROMOTION"));
        // The same approved task with the scan-floor or street job type still shows the start-work
        // button, but disabled.
        assertEquals("开始工作(off)|取消报名", buttons(Status.APPROVED, 1, Constants.JOB_TYPE_SCAN_FLOOR));
        assertEquals("开始工作(off)|取消报名", buttons(Status.APPROVED, 1, Constants.JOB_TYPE_STREET));
        assertEquals("结束工作|联系商家", buttons(Status.WORKING, 1, "PROMOTION"));
        assertEquals("催款|评价工作", buttons(Status.FINISHED, 1, "PROMOTION"));
        // With isRating 0 a finished task loses its left button, and the right one stays.
        assertEquals("催款|-", buttons(Status.FINISHED, 0, "PROMOTION"));
        for (Status paid : new Status[]{Status.FINISHED_PAY_REMIND, Status.PAYING, Status.PAYED}) {
            assertEquals("评价工作|-", buttons(paid, 1, "PROMOTION"));
            // For paid statuses without a rating the whole action layout is hidden, so the helper
            // returns "none".
            assertEquals("none", buttons(paid, 0, "PROMOTION"));
        }
        assertEquals("-|联系商家", buttons(Status.PAY_FAILED, 1, "PROMOTION"));
        assertEquals("-|联系商家", buttons(Status.REJECT_PAY, 1, "PROMOTION"));
        // These statuses hide the action layout even with isRating 1.
        for (Status over : new Status[]{Status.REJECTED, Status.UNAPPROVED, Status.CANCELED, Status.CLOSED}) {
            assertEquals("none", buttons(over, 1, "PROMOTION"));
        }
    }

    private static String buttons(Status status, int isRating, String taskType) {
        // The JSON is built by concatenation: status is written with its string form, and isRating
        // is a bare number.
        PartTimeTask task = new Gson().fromJson("{\"title\":\"t\",\"status\":\"" + status + "\",\"isRating\":" + isRating
                + ",\"taskType\":\"" + taskType + "\"}", PartTimeTask.class);
        List<PartTimeTask> items = new ArrayList<>();
        items.add(task);
        MyWorkAdapter adapter = new MyWorkAdapter(RuntimeEnvironment.getApplication(), null);
        adapter.setItems(items);
        // A null convertView makes the adapter build a fresh row; a FrameLayout parent is given
        // for the inflation.
        View row = adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        // The label must equal status.getStatus(), so the test follows the enum's own display
        // text.
        assertEquals(status.getStatus(), ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        // A hidden action layout short-circuits, and neither button is read.
        if (row.findViewById(R.id.layout_action).getVisibility() != View.VISIBLE) {
            return "none";
        }
        TextView right = (TextView) row.findViewById(R.id.tv_right);
        TextView left = (TextView) row.findViewById(R.id.tv_left);
        // The right button comes first, with "(off)" appended when it is disabled. An invisible
        // button prints "-". The left button's enabled state is not checked.
        return (right.getVisibility() == View.VISIBLE ? right.getText() + (right.isEnabled() ? "" : "(off)") : "-") + "|"
                + (left.getVisibility() == View.VISIBLE ? left.getText() : "-");
    }
}
