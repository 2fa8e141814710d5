/*
 * Signs in with a WECHAT third-party account that has no phone, then binds a phone to it from
 * settings and later changes that phone. Both the binding screen and the change screen run through
 * enterCode. It types the phone, requests a code and reads the code the API stub issued. It can
 * send a wrong code first, then it sends the right one.
 */
package me.ele.mars.android.me.usercenter;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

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
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class BindPhoneTest {
    @Rule
    public final AppRun run = new AppRun();

    /**
     * A WeChat account without a phone binds one from Settings (a wrong code refused first), then
     * changes it; Settings shows each number as it changes.
     */
    @Test
    public void bindsThenChangesThePhone() {
        // Registers the third-party account that the login screen's WECHAT button signs into.
        run.api.addThirdPartyAccount("WECHAT", "stand-in-wechat");
        MainActivity main = AppRun.meTab();
        main.findViewById(R.id.layout_userinfo).performClick();
        Activity login = AppRun.next(main);
        AppRun.click(login.findViewById(R.id.rv_weixin));
        AppRun.waitFor(login::isFinishing);
        // Shows the main screen again so that it reflects the new sign-in before settings is
        // opened.
        AppRun.reshow(main);

        AppRun.click(main.findViewById(R.id.rv_setting));
        Activity settings = AppRun.next(main);
        AppRun.click(settings.findViewById(R.id.rv_bindingphonenum));
        Activity bind = AppRun.next(settings);
        // With no phone bound, the row opens the binding screen; once a phone is bound, the same
        // row opens the change screen instead.
        assertTrue(bind instanceof BindingPhoneNumActivity);
        enterCode(bind, "13900000006", true);
        AppRun.waitFor(bind::isFinishing);
        assertEquals("13900000006", run.api.phoneOf("WECHAT", "stand-in-wechat"));
        // Settings shows the new phone masked as 139****0006.
        assertEquals("139****0006", ((TextView) settings.findViewById(R.id.tv_phoneNum)).getText().toString());

        AppRun.click(settings.findViewById(R.id.rv_bindingphonenum));
        Activity change = AppRun.next(settings);
        assertTrue(change instanceof ChangeBindActivity);
        enterCode(change, "13900000007", false);
        AppRun.waitFor(change::isFinishing);
        assertEquals("13900000007", run.api.phoneOf("WECHAT", "stand-in-wechat"));
        assertEquals("139****0007", ((TextView) settings.findViewById(R.id.tv_phoneNum)).getText().toString());
    }

    private void enterCode(Activity screen, String phone, boolean wrongFirst) {
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        AppRun.click(screen.findViewById(R.id.rv_get_verifycode));
        // Waits until the server has issued a code for this phone, then idles so the screen has
        // handled the answer.
        AppRun.waitFor(() -> run.api.lastCode(phone) != null);
        AppRun.idle(300);
        EditText code = (EditText) screen.findViewById(R.id.et_verifycode);
        if (wrongFirst) {
            // Chooses a code that cannot match the issued one: 111111 if the issued code is
            // 000000, otherwise 000000.
            code.setText(run.api.lastCode(phone).equals("000000") ? "111111" : "000000");
            AppRun.click(screen.findViewById(R.id.rv_action));
            AppRun.idle(500);
            // The wrong code is refused with a toast and the screen stays open.
            assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
            assertFalse(screen.isFinishing());
        }
        // Reads the issued code again and sends it; callers then wait for the screen to finish.
        code.setText(run.api.lastCode(phone));
        AppRun.click(screen.findViewById(R.id.rv_action));
    }
}
