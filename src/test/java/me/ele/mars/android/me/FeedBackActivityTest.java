/*
 * Submits feedback from the Me tab: blank text is refused, and filled text is saved through the
 * fake api, a success toast shows and the screen finishes. Robolectric only records the service
 * the screen starts, so the test runs that service itself and checks that one non-empty log file
 * was uploaded.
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
public class FeedBackActivityTest {
    @Rule
    public final AppRun run = new AppRun();

    @Test
    public void feedbackIsSavedAndTheLogUploaded() {
        MeTab tab = MeTab.open(AppRun.SEEDED_PHONE);
        Activity feedback = tab.tap(R.id.rv_feedback);
        EditText text = (EditText) feedback.findViewById(R.id.et_feedback);
        View submit = feedback.findViewById(R.id.rv_submit);
        assertTrue(AppRun.onScreen(feedback.findViewById(R.id.tv_title)));
        // the harmless mistake: blank feedback is not sent
        text.setText("   ");
        // Whitespace-only text is refused at the tap, while fully empty text disables the control
        // outright.
        AppRun.tap(submit);
        assertTrue(run.api.feedbacks().isEmpty());
        text.setText("");
        assertFalse(submit.isEnabled());

        text.setText("提现到账太慢");
        AppRun.tap(submit);
        AppRun.waitFor(feedback::isFinishing);
        // The first stored feedback's content field must hold the text exactly as typed.
        assertEquals("提现到账太慢", run.api.feedbacks().values().iterator().next().get("content").getAsString());
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        android.content.Intent service = shadowOf(feedback).getNextStartedService();
        assertEquals(me.ele.mars.service.WriteLog2FileService.class.getName(), service.getComponent().getClassName());
        // buildIntentService with create and handleIntent runs the service's work on the test
        // thread with the recorded intent.
        org.robolectric.Robolectric.buildIntentService(me.ele.mars.service.WriteLog2FileService.class, service).create().handleIntent();
        assertEquals(1, run.api.feedbackFiles().size());
        // The single uploaded file must have a size above zero.
        assertTrue(run.api.feedbackFiles().get(0) > 0);
    }
}
