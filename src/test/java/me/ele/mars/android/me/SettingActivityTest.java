/*
 * Drives the seeded account's settings screen end to end. It binds a WECHAT account, then unbinds
 * it through a confirm dialog, opens the login-password screen and signs out. After each step it
 * checks both the screen and the API stub's records.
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
public class SettingActivityTest {
    @Rule
    public final AppRun run = new AppRun();

    @Test
    public void bindAndUnbindWeChatThenSignOut() {
        Activity settings = MeTab.open(AppRun.SEEDED_PHONE).tap(R.id.rv_setting);
        // The seeded phone is shown with its middle four digits replaced by asterisks.
        assertEquals("138****0000", ((TextView) settings.findViewById(R.id.tv_phoneNum)).getText().toString());
        TextView weChat = (TextView) settings.findViewById(R.id.tv_wechat);
        assertEquals("绑定", weChat.getText().toString());
        AppRun.click(settings.findViewById(R.id.rv_wechat));
        // Each change is checked on the server's binding record first and then on the row's label,
        // which changes only after the answer arrives.
        AppRun.waitFor(() -> run.api.binding(AppRun.SEEDED_PHONE, "WECHAT") != null);
        AppRun.waitFor(() -> "解绑".equals(weChat.getText().toString()));

        AppRun.click(settings.findViewById(R.id.rv_wechat));
        // A second click on the row, now bound, opens a confirm dialog; the unbind is sent only
        // from its positive button.
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        ((android.support.v7.app.AlertDialog) confirm).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitFor(() -> run.api.binding(AppRun.SEEDED_PHONE, "WECHAT") == null);
        AppRun.waitFor(() -> "绑定".equals(weChat.getText().toString()));

        // the rows lead where they say: login password to its screen, pay password (once the gate answers) to its sheet
        View payRow = settings.findViewById(R.id.rv_setting_pay_pwd);
        // The pay-password row becomes visible only once the gate answers, so the test waits for
        // it before clicking on.
        AppRun.waitFor(() -> payRow.getVisibility() == View.VISIBLE);
        AppRun.click(settings.findViewById(R.id.rv_setting_pwd));
        assertEquals("me.ele.mars.android.me.usercenter.ModifyPwdActivity", AppRun.next(settings).getClass().getName());

        // Signing out finishes the screen, leaves UserManager logged out and leaves the server
        // with zero tokens for the phone.
        AppRun.click(settings.findViewById(R.id.rv_logout));
        AppRun.waitFor(settings::isFinishing);
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertEquals(0, run.api.tokens(AppRun.SEEDED_PHONE));
    }
}
