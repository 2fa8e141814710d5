package me.ele.mars.android.account;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.ele.mars.R;
import me.ele.mars.android.MainActivity;
import me.ele.mars.host.AppRun;
import me.ele.mars.host.HostApp;
import me.ele.mars.manager.UserManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class QuickLoginActivityTest {
    @Rule
    public final AppRun run = new AppRun();

    /**
     * From the sign-in screen's SMS link: "didn't get the SMS" without a phone is refused, with one it
     * asks for a voice code; a wrong code is refused; the right one signs in an unknown phone by
     * registering it on the fly in the located city.
     */
    @Test
    public void signsInAnUnknownPhoneWithAVoiceCode() {
        String phone = "13900000002";
        MainActivity main = AppRun.meTab();
        main.findViewById(R.id.layout_userinfo).performClick();
        Activity login = AppRun.next(main);
        AppRun.click(login.findViewById(R.id.rv_login_def));
        Activity quick = AppRun.next(login);
        assertTrue(quick instanceof QuickLoginActivity);

        quick.findViewById(R.id.tv_unreceiced_sms_code).performClick();
        AppRun.idle(100);
        assertEquals(quick.getString(R.string.toast_invalid_phone), ShadowToast.getTextOfLatestToast());

        ((EditText) quick.findViewById(R.id.et_phone)).setText(phone);
        quick.findViewById(R.id.tv_unreceiced_sms_code).performClick();
        AlertDialog voice = (AlertDialog) ShadowDialog.getLatestDialog();
        voice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitFor(() -> run.api.lastCode(phone) != null);
        AppRun.idle(300);

        EditText code = (EditText) quick.findViewById(R.id.et_verifycode);
        code.setText(run.api.lastCode(phone).equals("000000") ? "111111" : "000000");
        AppRun.click(quick.findViewById(R.id.rv_action));
        AppRun.idle(500);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLoggedIn());

        code.setText(run.api.lastCode(phone));
        AppRun.click(quick.findViewById(R.id.rv_action));
        AppRun.waitFor(quick::isFinishing);
        assertTrue(run.api.hasAccount(phone));
        assertEquals(1, run.api.tokens(phone));
        assertEquals(phone, UserManager.getInstance().getUserInfo().getPhonenum());
        assertEquals("310100", UserManager.getInstance().getUserInfo().getCityCode());
        assertTrue(login.isFinishing());
    }

    /** An SMS sign-in during work starts the track before the screen closes. */
    @Test
    public void signingInDuringWorkStartsTheTrack() {
        run.api.startWork(AppRun.SEEDED_PHONE);
        QuickLoginActivity quick = codeEntered();
        synchronized (run.api) { // answered once the touch is over
            AppRun.click(quick.findViewById(R.id.rv_action));
        }
        AppRun.destroyOnFinish(quick);
        AppRun.idle(200);
        assertEquals("您已开始工作,系统将记录您的工作轨迹", ShadowToast.getTextOfLatestToast());
    }

    /** A known phone's SMS sign-in closes the screen, though the location-enable follow-up finds no network. */
    @Test
    public void closesOnceSignedInThoughTheFollowUpFails() {
        QuickLoginActivity quick = codeEntered();
        synchronized (run.api) { // the stand-in answers the sign-in once the network is gone
            AppRun.click(quick.findViewById(R.id.rv_action));
            shadowOf((ConnectivityManager) quick.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
        AppRun.waitFor(quick::isFinishing);
        assertTrue(UserManager.getInstance().isLoggedIn());
    }

    /** The SMS sign-in screen with the known phone and the code the stand-in sent it. */
    private QuickLoginActivity codeEntered() {
        QuickLoginActivity quick = AppRun.launch(QuickLoginActivity.class, null);
        ((EditText) quick.findViewById(R.id.et_phone)).setText(AppRun.SEEDED_PHONE);
        AppRun.click(quick.findViewById(R.id.rv_get_verifycode));
        AppRun.waitFor(() -> run.api.lastCode(AppRun.SEEDED_PHONE) != null);
        AppRun.idle(300);
        ((EditText) quick.findViewById(R.id.et_verifycode)).setText(run.api.lastCode(AppRun.SEEDED_PHONE));
        return quick;
    }
}
