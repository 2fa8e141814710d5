/*
 * Tests PayPasswordManager.checkPayPassword, which answers through a LabelHolder event on EventBus
 * rather than a return value. The test subscribes itself and keeps only events whose size is 42,
 * the tag it passes to the check, so events from other screens don't count. check() clears the
 * kept labels, runs the check, waits for the first label and returns it. Each test registers in
 * its body and @After unregisters, so an instance hears only its own test's events.
 */
package me.ele.mars.manager;

import android.app.Activity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import me.ele.mars.R;
import me.ele.mars.android.MainActivity;
import me.ele.mars.android.me.MeTab;
import me.ele.mars.event.LabelHolder;
import me.ele.mars.host.AppRun;
import me.ele.mars.host.HostApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The pay-password gate's branches, as a screen that asks it (tagged 42) sees them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class PayPasswordManagerTest {
    @Rule
    public final AppRun run = new AppRun();
    private final List<String> labels = new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onLabel(LabelHolder holder) {
        // Only events with the tag passed in check() are kept; any other size is dropped.
        if (holder.getSize() == 42) {
            labels.add(holder.getLabel());
        }
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    private String check() {
        // Clearing first keeps a label from an earlier check from ending the wait at once.
        labels.clear();
        PayPasswordManager.getInstance().checkPayPassword(42);
        AppRun.waitFor(() -> !labels.isEmpty());
        // Only the first label counts; any later one from the same check is ignored.
        return labels.get(0);
    }

    @Test
    public void passesOnlyAUserWithAPayPassword() {
        EventBus.getDefault().register(this);
        MeTab.open(AppRun.SEEDED_PHONE);
        assertEquals("0000", check());
        assertTrue(PayPasswordManager.getInstance().hasPayPassword());

        // the next user, without a pay password, is not let through on the last user's result
        UserManager.getInstance().logoutAndNotify();
        // A second account created without a pay password; expecting a different label and a false
        // hasPayPassword shows the first user's result is not reused.
        run.api.addAccount("13900000001", false);
        AppRun.signIn("13900000001");
        assertEquals("2050", check());
        assertFalse(PayPasswordManager.getInstance().hasPayPassword());
    }

    @Test
    public void sendsAUserWithoutAPhoneToBindOneAndReportsAFailedCheck() {
        EventBus.getDefault().register(this);
        // A WECHAT account with no phone is signed in through the login screen's WeChat row.
        run.api.addThirdPartyAccount("WECHAT", "stand-in-wechat");
        MainActivity main = AppRun.meTab();
        main.findViewById(R.id.layout_userinfo).performClick();
        Activity login = AppRun.next(main);
        AppRun.click(login.findViewById(R.id.rv_weixin));
        AppRun.waitFor(login::isFinishing);
        assertEquals("2047", check());
        // No request to the password path means this answer came without asking the server.
        assertTrue(run.api.requests("password").isEmpty());

        UserManager.getInstance().logoutAndNotify();
        MeTab.open(AppRun.SEEDED_PHONE);
        // With the server stopped the check cannot get an answer, so it must report "fail" and
        // clear hasPayPassword.
        run.api.stop();
        assertEquals("fail", check());
        assertFalse(PayPasswordManager.getInstance().hasPayPassword());
    }
}
