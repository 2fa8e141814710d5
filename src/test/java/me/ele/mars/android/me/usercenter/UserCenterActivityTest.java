/*
 * Renames the seeded user on the user centre's nickname input screen. The new name is checked on
 * the server, in the row and in UserManager's cached user. The test then checks that the bank-card
 * row opens BankCardActivity.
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
public class UserCenterActivityTest {
    @Rule
    public final AppRun run = new AppRun();

    @Test
    public void nicknameIsChangedThroughTheInputScreen() {
        MeTab tab = MeTab.open(AppRun.SEEDED_PHONE);
        Activity center = tab.tap(R.id.layout_userinfo);
        me.ele.mars.view.UserCenterItem nickname = (me.ele.mars.view.UserCenterItem) center.findViewById(R.id.layout_nickname);
        // The seeded account starts with the nickname 小马.
        assertEquals("小马", nickname.getValue());
        nickname.performClick();
        Activity input = AppRun.next(center);
        ((EditText) input.findViewById(R.id.edit_text)).setText("小马哥");
        AppRun.tap(input.findViewById(R.id.rv_submit));
        // The server is checked first and then the row, which changes only after the answer
        // arrives.
        AppRun.waitFor(() -> "小马哥".equals(run.api.user(AppRun.SEEDED_PHONE).get("nickName").getAsString()));
        AppRun.waitFor(() -> "小马哥".equals(nickname.getValue()));
        // The cached user info is updated as well, so anything reading UserManager sees the new
        // name.
        assertEquals("小马哥", UserManager.getInstance().getUserInfo().getNickName());
        // the bank-card row opens the cards
        center.findViewById(R.id.layout_bank_card).performClick();
        assertEquals("me.ele.mars.android.me.bankcard.BankCardActivity", AppRun.next(center).getClass().getName());
    }
}
