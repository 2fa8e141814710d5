/*
 * Rates the paid ticket 地铁口派单 from My work. A merchant label, four stars and a text of at least
 * ten characters enable submit. The stub server then records the rating, and the row's action area
 * is hidden. find() searches the label view tree for a given text.
 */
package me.ele.mars.android.ticket;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
public class UserCommentActivityTest {
    @Rule
    public final AppRun run = new AppRun();

    /** Paid work is rated with stars, one of the merchant's labels and a text of at least ten characters. */
    @Test
    public void ratesPaidWork() {
        AppRun.signIn(AppRun.SEEDED_PHONE);
        MainActivity main = AppRun.launch(MainActivity.class, null);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        TicketActionHandlerTest.tap(main, 2, "地铁口派单", R.id.tv_right, "评价工作");
        Activity comment = AppRun.next(main);
        assertTrue(comment instanceof UserCommentActivity);

        View tag = find(comment.findViewById(R.id.comment_tags_view), "态度友好");
        tag.performClick();
        ((RatingBar) comment.findViewById(R.id.ratingbar)).setRating(4);
        EditText text = (EditText) comment.findViewById(R.id.et_comment);
        // Two characters, under the minimum of ten, so submit stays off and the at-least hint
        // shows.
        text.setText("很好");
        assertFalse(comment.findViewById(R.id.rv_submit).isEnabled());
        assertEquals(View.VISIBLE, comment.findViewById(R.id.tv_count_at_least).getVisibility());
        // Eleven characters, counting the full-width comma, which is enough to enable submit.
        text.setText("按时结算，负责人很耐心");
        assertTrue(comment.findViewById(R.id.rv_submit).isEnabled());
        AppRun.tap(comment.findViewById(R.id.rv_submit));
        AppRun.waitFor(comment::isFinishing);

        String rating = run.api.ratings(100).get(0);
        // The rating string starts with the stars as 4.0 followed by the text, and contains the
        // label as FRIENDLY. The string is also passed as the failure message.
        assertTrue(rating, rating.startsWith("4.0 按时结算，负责人很耐心") && rating.contains("FRIENDLY"));
        // The row is looked up again on each check, because the list may be rebuilt after the
        // rating.
        AppRun.waitFor(() -> TicketActionHandlerTest.row(main, 2, "地铁口派单") != null
                && TicketActionHandlerTest.row(main, 2, "地铁口派单").findViewById(R.id.layout_action).getVisibility() == View.GONE);
    }

    /**
     * Searches the tree depth first and returns the first TextView whose text equals the given
     * one, or null if there is none.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
