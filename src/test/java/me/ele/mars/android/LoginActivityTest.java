package me.ele.mars.android;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import me.ele.mars.R;
import me.ele.mars.android.me.AgreementActivity;
import me.ele.mars.host.AppRun;
import me.ele.mars.host.HostApp;
import me.ele.mars.manager.UserManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class LoginActivityTest {
    @Rule
    public final AppRun run = new AppRun();

    /**
     * From the Me tab: the agreement link, sign-in kept off without a phone, then a sign-in whose
     * location-enable follow-up (a ticket at work) starts the track recording before the screen closes.
     */
    @Test
    public void signsInWithPhoneAndPassword() {
        run.api.startWork(AppRun.SEEDED_PHONE);
        MainActivity main = AppRun.meTab();
        main.findViewById(R.id.layout_userinfo).performClick();
        Activity login = AppRun.next(main);
        assertTrue(login instanceof LoginActivity);

        AppRun.click(login.findViewById(R.id.rv_agreement));
        assertEquals(AgreementActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        ((EditText) login.findViewById(R.id.et_psw)).setText("secret1");
        assertFalse(login.findViewById(R.id.rv_login).isEnabled());
        ((EditText) login.findViewById(R.id.et_phone)).setText(AppRun.SEEDED_PHONE);
        synchronized (run.api) { // answered once the touch is over
            AppRun.click(login.findViewById(R.id.rv_login));
        }
        AppRun.destroyOnFinish(login);

        assertTrue(UserManager.getInstance().isLoggedIn());
        assertEquals(1, run.api.tokens(AppRun.SEEDED_PHONE));
        AppRun.idle(200);
        assertEquals("您已开始工作,系统将记录您的工作轨迹", ShadowToast.getTextOfLatestToast());
        AppRun.reshow(main);
        assertEquals("小马", ((TextView) main.findViewById(R.id.tv_username)).getText().toString());
    }

    /** The screen closes once the token is saved, though the location-enable follow-up finds no network. */
    @Test
    public void closesOnceSignedInThoughTheFollowUpFails() {
        MainActivity main = AppRun.meTab();
        main.findViewById(R.id.layout_userinfo).performClick();
        Activity login = AppRun.next(main);
        ((EditText) login.findViewById(R.id.et_phone)).setText(AppRun.SEEDED_PHONE);
        ((EditText) login.findViewById(R.id.et_psw)).setText("secret1");
        synchronized (run.api) { // the stand-in answers the sign-in once the network is gone
            AppRun.click(login.findViewById(R.id.rv_login));
            shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
        AppRun.waitFor(login::isFinishing);
        assertTrue(UserManager.getInstance().isLoggedIn());
    }
}
