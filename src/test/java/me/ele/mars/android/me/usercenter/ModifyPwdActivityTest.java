/*
 * Changes the seeded user's login password from settings. It checks that the screen closes with
 * the success toast and that exactly one request reached PUT /api/account/modifyPwdEncrypt.
 */
package me.ele.mars.android.me.usercenter;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import me.ele.mars.R;
import me.ele.mars.android.me.MeTab;
import me.ele.mars.host.AppRun;
import me.ele.mars.host.HostApp;
import me.ele.mars.manager.UserManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class ModifyPwdActivityTest {
    @Rule
    public final AppRun run = new AppRun();

    @Test
    public void loginPasswordIsModified() {
        Activity settings = MeTab.open(AppRun.SEEDED_PHONE).tap(R.id.rv_setting);
        AppRun.click(settings.findViewById(R.id.rv_setting_pwd));
        Activity modify = AppRun.next(settings);
        ((EditText) modify.findViewById(R.id.et_old_pwd)).setText("secret1");
        ((EditText) modify.findViewById(R.id.et_new_pwd)).setText("secret2");
        // Submits the old and new passwords together; the test then waits for the screen to
        // finish.
        AppRun.click(modify.findViewById(R.id.rv_action));
        AppRun.waitFor(modify::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // A count of one for that method and path shows that the change was sent exactly once.
        assertEquals(1, run.api.requests("PUT /api/account/modifyPwdEncrypt").size());
    }
}
