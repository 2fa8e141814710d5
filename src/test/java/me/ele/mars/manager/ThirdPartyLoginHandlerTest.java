/*
 * Drives QQ sign-in end to end from the Me tab's login screen. An unknown QQ profile makes the
 * login screen start registration, which the test then works through its back dialog, phone and
 * code fields and action button. The outcome is checked in run.api's binding of the profile to the
 * phone, in UserManager's signed-in state and in both screens finishing.
 */
package me.ele.mars.manager;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import me.ele.mars.R;
import me.ele.mars.android.MainActivity;
import me.ele.mars.android.account.RegisterActivity;
import me.ele.mars.host.AppRun;
import me.ele.mars.host.HostApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class ThirdPartyLoginHandlerTest {
    @Rule
    public final AppRun run = new AppRun();

    /**
     * QQ sign-in of a profile the server doesn't know (ACCOUNT0021) opens registration in bind mode
     * with the profile: back asks before discarding, and binding a phone with its code signs in.
     */
    @Test
    public void unknownQqProfileBindsAPhone() {
        String phone = "13900000005";
        MainActivity main = AppRun.meTab();
        main.findViewById(R.id.layout_userinfo).performClick();
        Activity login = AppRun.next(main);
        AppRun.tap(login.findViewById(R.id.rv_qq));
        // peekNextStartedActivity leaves the intent in place, so AppRun.next can still take it to
        // build the registration screen.
        AppRun.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity register = AppRun.next(login);
        assertTrue(register instanceof RegisterActivity);
        // The bind-mode title tells this registration screen apart from a plain sign-up.
        assertEquals("绑定手机号", ((TextView) register.findViewById(R.id.tv_title)).getText().toString());

        register.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // The negative button dismisses the question; the screen must stay open with the profile.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(register.isFinishing());

        ((EditText) register.findViewById(R.id.et_phone)).setText(phone);
        AppRun.click(register.findViewById(R.id.rv_get_verifycode));
        // The code is read back from run.api, so the test types exactly the code issued for this
        // phone; the short pause lets the screen finish handling the send first.
        AppRun.waitFor(() -> run.api.lastCode(phone) != null);
        AppRun.idle(300);
        ((EditText) register.findViewById(R.id.et_verifycode)).setText(run.api.lastCode(phone));
        AppRun.click(register.findViewById(R.id.rv_action));
        AppRun.waitFor(register::isFinishing);

        // The QQ profile is now bound to the typed phone, the user is signed in, and the login
        // screen has closed along with registration.
        assertEquals(phone, run.api.phoneOf("QQ", "stand-in-qq"));
        assertTrue(UserManager.getInstance().isLoggedIn());
        assertTrue(login.isFinishing());
    }
}
