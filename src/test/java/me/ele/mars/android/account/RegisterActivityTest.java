/*
 * Walks registration from the "me" tab through the sign-in screen to RegisterActivity. It checks
 * three phones in turn. A malformed number is refused, the seeded phone is refused as already
 * registered, and a new number gets a code. The new number then registers with the seeded phone as
 * inviter and a password. The checks read the server's state through run.api.
 */
package me.ele.mars.android.account;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import me.ele.mars.R;
import me.ele.mars.android.MainActivity;
import me.ele.mars.host.AppRun;
import me.ele.mars.host.HostApp;
import me.ele.mars.manager.UserManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class RegisterActivityTest {
    @Rule
    public final AppRun run = new AppRun();

    /**
     * From the sign-in screen's register link: a malformed phone and a registered one get no code; a
     * new phone gets one and registers with an inviter and a password.
     */
    @Test
    public void registersANewPhone() {
        String phone = "13900000003";
        MainActivity main = AppRun.meTab();
        main.findViewById(R.id.layout_userinfo).performClick();
        Activity login = AppRun.next(main);
        AppRun.tap(login.findViewById(R.id.rv_register));
        Activity register = AppRun.next(login);
        assertTrue(AppRun.onScreen(register.findViewById(R.id.tv_title)));
        assertTrue(register instanceof RegisterActivity);
        EditText etPhone = (EditText) register.findViewById(R.id.et_phone);

        // Eleven digits are not enough: "12345678901" has the right length but is still refused.
        etPhone.setText("12345678901");
        AppRun.click(register.findViewById(R.id.rv_get_verifycode));
        assertEquals(register.getString(R.string.toast_invalid_phone), ShadowToast.getTextOfLatestToast());

        etPhone.setText(AppRun.SEEDED_PHONE);
        AppRun.click(register.findViewById(R.id.rv_get_verifycode));
        AppRun.idle(500);
        // The seeded phone already has an account, so the toast says so and lastCode stays null,
        // meaning no code was issued.
        assertEquals(register.getString(R.string.toast_registered), ShadowToast.getTextOfLatestToast());
        assertNull(run.api.lastCode(AppRun.SEEDED_PHONE));

        etPhone.setText(phone);
        AppRun.click(register.findViewById(R.id.rv_get_verifycode));
        // The code is sent asynchronously; the test polls the server until one is recorded for the
        // new phone.
        AppRun.waitFor(() -> run.api.lastCode(phone) != null);
        AppRun.idle(300);
        ((EditText) register.findViewById(R.id.et_verifycode)).setText(run.api.lastCode(phone));
        ((EditText) register.findViewById(R.id.et_recommend_phone)).setText(AppRun.SEEDED_PHONE);
        ((EditText) register.findViewById(R.id.et_pswd)).setText("secret1");
        // The action sends code, inviter and password; success is seen as the screen finishing.
        AppRun.click(register.findViewById(R.id.rv_action));
        AppRun.waitFor(register::isFinishing);

        // The server now holds a password for the phone, the app's user is that phone, and the
        // sign-in screen has closed too.
        assertTrue(run.api.hasPassword(phone));
        assertEquals(phone, UserManager.getInstance().getUserInfo().getPhonenum());
        assertTrue(login.isFinishing());
    }
}
