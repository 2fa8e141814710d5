/*
 * Opens the route screen from the task's address row and checks the page its WebView loads and the
 * JavaScript bridge it registers. The bridge is called by reflection, as the page would call it.
 * Its location call answers later by loading a javascript: URL into the same WebView.
 */
package me.ele.mars.android.job;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import me.ele.mars.R;
import me.ele.mars.host.AppRun;
import me.ele.mars.host.HostApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The walking route to a task's address: the H5 route page with the maphelper bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class WalkRouteActivityTest {
    @Rule
    public final AppRun run = new AppRun();

    @Test
    public void loadsRoutePageAndAnswersItsBridge() throws Exception {
        Activity detail = JobTaskDetailActivityTest.openDetail("商场促销员");
        AppRun.click(detail.findViewById(R.id.rv_job_address));
        Activity route = AppRun.next(detail);
        ShadowWebView web = shadowOf((WebView) route.findViewById(R.id.webview));
        String url = web.getLastLoadedUrl();
        // The loaded URL must carry the task's coordinates, and it is printed if the check fails.
        assertTrue(url, url.contains("31.2304") && url.contains("121.5"));

        Object bridge = web.getJavascriptInterface("maphelper");
        // findMapApp only has to return a non-null value here.
        assertNotNull(bridge.getClass().getMethod("findMapApp").invoke(bridge));
        bridge.getClass().getMethod("location").invoke(bridge);
        // The answer counts only once the last loaded URL becomes a javascript: one, which must
        // pass latitude, longitude and a label to fns.locationCallBack.
        AppRun.waitFor(() -> web.getLastLoadedUrl().startsWith("javascript:"));
        assertEquals("javascript:fns.locationCallBack(31.2304,121.4737,'我的位置')", web.getLastLoadedUrl());
    }
}
