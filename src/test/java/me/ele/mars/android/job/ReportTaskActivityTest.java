/*
 * Reports a task from its detail screen. An empty submission must send no saveComplaint request
 * and leave the screen open. The character count must change colour past the limit and regain it
 * within it. A filled report is sent trimmed and closes the screen.
 */
package me.ele.mars.android.job;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import me.ele.mars.R;
import me.ele.mars.host.AppRun;
import me.ele.mars.host.HostApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Reporting a task from its detail; an empty report is the harmless mistake and sends nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class ReportTaskActivityTest {
    @Rule
    public final AppRun run = new AppRun();

    @Test
    public void emptyReportSendsNothingAndAWrittenOneIsSaved() {
        AppRun.signIn(AppRun.SEEDED_PHONE);
        Activity detail = JobTaskDetailActivityTest.openDetail("商场促销员");
        AppRun.tap(detail.findViewById(R.id.rv_report));
        Activity report = AppRun.next(detail);
        assertTrue(AppRun.onScreen(report.findViewById(R.id.tv_title)));

        AppRun.click(report.findViewById(R.id.rv_submit));
        // The short idle gives any request from the empty submit time to reach the fake api before
        // the check that none arrived.
        AppRun.idle(300);
        assertTrue(run.api.requests("saveComplaint").isEmpty());
        assertFalse(report.isFinishing());

        // past 500 characters the count turns red, and back within them it has its own colour again
        TextView count = (TextView) report.findViewById(R.id.tv_count);
        int plain = count.getCurrentTextColor();
        ((EditText) report.findViewById(R.id.et_feedback)).setText(new String(new char[501]).replace('\0', '长'));
        // The text is 501 copies of one character, made by replacing the zero chars of a new
        // array, which is one past the 500 limit.
        assertNotEquals(plain, count.getCurrentTextColor());
        ((EditText) report.findViewById(R.id.et_feedback)).setText("  岗位信息与实际不符  ");
        assertEquals(plain, count.getCurrentTextColor());
        AppRun.click(report.findViewById(R.id.rv_submit));
        AppRun.waitFor(report::isFinishing);
        // Exactly one complaint is stored, and the spaces around the typed text are gone from it.
        assertEquals(Collections.singletonList("岗位信息与实际不符"), run.api.complaints(200));
    }
}
