/*
 * Checks the Me tab after sign-in with the seeded phone: balance, masked phone, user name, message
 * badge and the withdraw button.
 */
package me.ele.mars.android.me;

import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import me.ele.mars.R;
import me.ele.mars.host.AppRun;
import me.ele.mars.host.HostApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class MeFragmentTest {
    @Rule
    public final AppRun run = new AppRun();

    @Test
    public void meTabShowsSignedInUser() {
        View me = MeTab.open(AppRun.SEEDED_PHONE).view;
        TextView balance = (TextView) me.findViewById(R.id.tv_balance);
        // Only the end of the balance text is matched, so any prefix before 100.00 passes; the
        // value comes from a load, hence the wait.
        AppRun.waitFor(() -> balance.getText().toString().endsWith("100.00"));
        assertEquals("138****0000", ((TextView) me.findViewById(R.id.tv_phoneNum)).getText().toString());
        assertEquals("小马", ((TextView) me.findViewById(R.id.tv_username)).getText().toString());
        TextView badge = (TextView) me.findViewById(R.id.tv_msg_remind);
        // The badge too becomes visible only after a load.
        AppRun.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertTrue(me.findViewById(R.id.btn_withdraw).isEnabled());
    }
}
