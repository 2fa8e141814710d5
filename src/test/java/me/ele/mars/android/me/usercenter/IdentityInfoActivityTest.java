/*
 * Authenticates the seeded user's identity from the user centre. An 18-character ID number with a
 * wrong last character is refused on the device, and the server keeps NOTAUTHENTICATION. A valid
 * number is then sent and stored, and the identity row becomes disabled.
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
public class IdentityInfoActivityTest {
    @Rule
    public final AppRun run = new AppRun();

    @Test
    public void identityIsAuthenticatedWithAValidIdNumber() {
        Activity center = MeTab.open(AppRun.SEEDED_PHONE).tap(R.id.layout_userinfo);
        center.findViewById(R.id.layout_identity_info).performClick();
        Activity identity = AppRun.next(center);
        ((EditText) identity.findViewById(R.id.et_input_realname)).setText("张三");
        EditText idNo = (EditText) identity.findViewById(R.id.et_input_id_card);
        // the harmless mistake: a wrong check character
        idNo.setText("110105199003071234");
        AppRun.tap(identity.findViewById(R.id.rv_submit));
        // The unchanged status on the server shows that the refused number was never sent.
        assertEquals("身份证号无效，请输入真实的身份证号", ShadowToast.getTextOfLatestToast());
        assertEquals("NOTAUTHENTICATION", run.api.user(AppRun.SEEDED_PHONE).get("userAuthstatus").getAsString());

        // Differs from the refused number only in its last character.
        idNo.setText("110105199003071239");
        AppRun.tap(identity.findViewById(R.id.rv_submit));
        AppRun.waitFor(identity::isFinishing);
        // The server now reports AUTHENTICATED and stores the ID number exactly as typed.
        assertEquals("AUTHENTICATED", run.api.user(AppRun.SEEDED_PHONE).get("userAuthstatus").getAsString());
        assertEquals("110105199003071239", run.api.user(AppRun.SEEDED_PHONE).get("idNo").getAsString());
        // once authenticated the real name is locked
        AppRun.idle(300);
        assertFalse(center.findViewById(R.id.layout_identity_info).isEnabled());
    }
}
