package me.ele.mars.android.me.usercenter;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URL;

import me.ele.mars.R;
import me.ele.mars.android.me.MeTab;
import me.ele.mars.host.AppRun;
import me.ele.mars.host.HostApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class PayPswManagerActivityTest {
    @Rule
    public final AppRun run = new AppRun();

    @Test
    public void payPasswordIsSetOnItsPageAndTheGateThenPasses() throws Exception {
        // A new account is used, so no pay password exists yet and the page opens in set mode.
        run.api.addAccount("13900000002", false);
        Activity settings = MeTab.open("13900000002").tap(R.id.rv_setting);
        View payRow = settings.findViewById(R.id.rv_setting_pay_pwd);
        AppRun.waitFor(() -> payRow.getVisibility() == View.VISIBLE);
        AppRun.click(payRow);
        Activity page = AppRun.next(settings);
        WebView web = (WebView) page.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://password.alpha.example/?type=set&"));

        // the page's form is sent (as its JavaScript would), then it leaves through its redirect
        URL stand = new URL("http", new URL(url).getHost(), me.ele.mars.stub.server.ApiStubServer.DEFAULT_PORT, "/?" + new URL(url).getQuery());
        // The request keeps the page's host and query but goes to the API stub's default port as a
        // POST, as the page's form would.
        HttpURLConnection post = (HttpURLConnection) stand.openConnection();
        post.setRequestMethod("POST");
        // A 200 means the server took the form.
        assertEquals(200, post.getResponseCode());
        // Passing the redirect to the page's WebViewClient is what finishes the page.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "eleme://page_back");
        assertTrue(page.isFinishing());
        assertTrue(run.api.payPasswordSet("13900000002"));

        // back on the settings screen the gate now lets the user change it
        AppRun.launch(me.ele.mars.android.me.SettingActivity.class, null);
        // The wait ends only when PayPasswordManager, after settings has started again, reports a
        // pay password.
        AppRun.waitFor(() -> me.ele.mars.manager.PayPasswordManager.getInstance().hasPayPassword());
    }
}
