/*
 * Checks that the agreement row on the sign-in screen opens a screen whose WebView loads the
 * protocol page. The URL is compared exactly, so any added query changes the result.
 */
package me.ele.mars.android.me;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import me.ele.mars.R;
import me.ele.mars.android.LoginActivity;
import me.ele.mars.host.AppRun;
import me.ele.mars.host.HostApp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class AgreementActivityTest {
    @Rule
    public final AppRun run = new AppRun();

    @Test
    public void signInOpensTheProtocolPage() {
        Activity login = AppRun.launch(LoginActivity.class, null);
        // No sign-in comes first, because the row sits on the sign-in screen itself.
        AppRun.click(login.findViewById(R.id.rv_agreement));
        Activity agreement = AppRun.next(login);
        assertEquals("http://h5.alpha.example/protocol", shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
