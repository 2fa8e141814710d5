/*
 * Walks the password reset from the "me" tab through the sign-in screen's "forgot" link to
 * ResetPswdActivity. An unknown phone is refused before any code is issued. For the seeded phone,
 * a code differing from the issued one is refused and the screen stays open. The issued code then
 * resets the password, closes the screen and leaves no code recorded.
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class ResetPswdActivityTest {
    @Rule
    public final AppRun run = new AppRun();

    /**
     * From the sign-in screen's "forgot" link: an unregistered phone gets no code, a wrong code is
     * refused, the right one resets the password (the stand-in takes the code) and closes the screen.
     */
    @Test
    public void resetsThePasswordWithACode() {
        String phone = "13900000004";
        MainActivity main = AppRun.meTab();
        main.findViewById(R.id.layout_userinfo).performClick();
        Activity login = AppRun.next(main);
        AppRun.click(login.findViewById(R.id.rv_find));
        Activity reset = AppRun.next(login);
        assertTrue(reset instanceof ResetPswdActivity);
        EditText etPhone = (EditText) reset.findViewById(R.id.et_phone);

        etPhone.setText(phone);
        AppRun.click(reset.findViewById(R.id.rv_get_verifycode));
        AppRun.idle(500);
        // The unregistered phone gets the toast_unregister text and no code on the server.
        assertEquals(reset.getString(R.string.toast_unregister), ShadowToast.getTextOfLatestToast());
        assertNull(run.api.lastCode(phone));

        etPhone.setText(AppRun.SEEDED_PHONE);
        AppRun.click(reset.findViewById(R.id.rv_get_verifycode));
        AppRun.waitFor(() -> run.api.lastCode(AppRun.SEEDED_PHONE) != null);
        AppRun.idle(300);
        EditText code = (EditText) reset.findViewById(R.id.et_verifycode);
        ((EditText) reset.findViewById(R.id.et_pwd)).setText("secret2");
        // Picks a code that is sure to differ from the issued one: if "000000" was issued it sends
        // "111111", otherwise "000000".
        code.setText(run.api.lastCode(AppRun.SEEDED_PHONE).equals("000000") ? "111111" : "000000");
        AppRun.click(reset.findViewById(R.id.rv_action));
        AppRun.idle(500);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A refused code leaves the screen open, so the correct code can still be entered.
        assertFalse(reset.isFinishing());

        code.setText(run.api.lastCode(AppRun.SEEDED_PHONE));
        AppRun.click(reset.findViewById(R.id.rv_action));
        AppRun.waitFor(reset::isFinishing);
        assertEquals(reset.getString(R.string.toast_reset_pwd_success), ShadowToast.getTextOfLatestToast());
        // No code is left for the phone afterwards, so the same code cannot be used twice.
        assertNull(run.api.lastCode(AppRun.SEEDED_PHONE));
    }
}
