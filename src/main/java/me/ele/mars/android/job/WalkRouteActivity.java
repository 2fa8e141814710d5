/*
 * Shows a walking route in a WebView: the activity forwards its launch Bundle to one fragment,
 * which reads latitude and longitude, loads the route page for them and reflects load progress in
 * a bar. The page can call into Java through an object named maphelper to list installed map apps,
 * launch one with JSON parameters or request a location. LocationResult events arrive on the main
 * thread and are pushed into the page by running its fns.locationCallBack script function with the
 * coordinates and a fixed label.
 */
package me.ele.mars.android.job;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.andexert.library.RippleView;
import com.google.gson.Gson;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import me.ele.mars.R;
import me.ele.mars.base.BaseActivity;
import me.ele.mars.base.BaseFragment;
import me.ele.mars.event.LocationResult;
import me.ele.mars.model.LocationModel;
import me.ele.mars.model.MapAppModel;
import me.ele.mars.model.MapAppParamsModel;
import me.ele.mars.navigation.fragment.LocationFactory;
import me.ele.mars.net.ApiUrls;
import me.ele.mars.util.LogUtils;
import me.ele.mars.util.MapAppHelper;

public class WalkRouteActivity extends BaseActivity {

    /**
     * The launch extras kept by initArguments and given to the fragment in initViews.
     */
    private Bundle arguments;

    @Override
    public void initArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    @Override
    public void initViews() {
        // A new fragment gets the stored Bundle; onViewCreated calls getDouble on getArguments(),
        // so that Bundle must be non-null.
        WalkRouteFragment walkRouteFragment = new WalkRouteFragment();
        walkRouteFragment.setArguments(arguments);
        addFragmentAt(R.id.container, walkRouteFragment, false);
    }

    /**
     * @Description 步行路线规划
     */

    public static class WalkRouteFragment extends BaseFragment {
        /**
         * Filled by the generated ViewBinder and nulled by its unbind, which is why the callbacks
         * below check these fields for null before use.
         */
        @Bind(R.id.webview)
        protected WebView webView;
        @Bind(R.id.progressbar)
        protected ProgressBar progressBar;
        @Bind(R.id.rv_back)
        protected RippleView rvBack;

        /**
         * The name page script uses for WebViewJavaScriptInterface, e.g. maphelper.findMapApp().
         */
        private static final String JS_INTERFACE_NAME = "maphelper";

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_wolk_route, container, false);
        }

        /**
         * Read from the arguments and passed to getRouteUrl; Bundle.getDouble returns 0.0 when a
         * key is absent.
         */
        private double latitude, longitude;

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            longitude = getArguments().getDouble("longitude");
            latitude = getArguments().getDouble("latitude");
            rvBack.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                @Override
                public void onComplete(RippleView rippleView) {
                    onBackClicked(rippleView);
                }
            });
            // loadUrl is issued before the settings, clients and JavaScript interface below are
            // applied, all within this same call.
            String url = ApiUrls.getRouteUrl(latitude, longitude);
            LogUtils.log(url);
            webView.loadUrl(url);
            webView.getSettings().setJavaScriptEnabled(true);
            // Removes any objects registered under these three names, leaving maphelper as the
            // bridge this fragment adds.
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.getSettings().setDomStorageEnabled(true);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every navigation stays inside this WebView: the new URL is loaded here, and
                    // returning true tells the WebView the load was handled.
                    view.loadUrl(url);
                    return true;
                }
            });
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // Once progress reaches 100 the bar is hidden, and nothing here shows it again
                    // for later loads in this fragment.
                    if (progressBar != null) {
                        progressBar.setProgress(newProgress);
                        if (newProgress >= 100) {
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                }
            });
            webView.addJavascriptInterface(new WebViewJavaScriptInterface(), JS_INTERFACE_NAME);
        }

        private void onBackClicked(RippleView rippleView) {
            activity.finish();
        }

        /**
         * Delivered on the main thread. A null location is ignored, and a null webView skips the
         * push to the page.
         */
        @Subscribe(threadMode = ThreadMode.MainThread)
        public void onTrackLocation(LocationResult event) {
            final LocationModel location = event.getLocation();
            if (location != null) {
                LogUtils.log("Lat:" + location.getLatitude() + ", Lon" + location.getLongitude());
                if (webView != null) {
                    // Posts the script call as a message to a new main-looper Handler, so it runs
                    // on a later loop pass rather than inside this event callback.
                    new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            LogUtils.log("javascript:fns.locationCallBack(" +
                                    location.getLatitude() + "," + location.getLongitude() +
                                    ",'" + "我的位置" + "')");
                            // Example: latitude 31.2 and longitude 121.4 produce
                            // javascript:fns.locationCallBack(31.2,121.4,'label'), with the fixed
                            // label quoted as a string argument.
                            webView.loadUrl("javascript:fns.locationCallBack(" +
                                    location.getLatitude() + "," + location.getLongitude() +
                                    ",'" + "我的位置" + "')"
                            );
                        }
                    }.sendEmptyMessage(0);
                }
            }
        }


        @Override
        public void onDestroyView() {
            super.onDestroyView();
            if (webView != null) {
                // Runs only if the field is still set after super.onDestroyView returns.
                webView.destroy();
            }
        }

        /**
         * Methods marked JavascriptInterface are callable from page script as maphelper.<method>;
         * WebView invokes them on its own background thread, not the main thread.
         */
        public class WebViewJavaScriptInterface {
            @JavascriptInterface
            public String findMapApp() {
                // Returns the installed map apps as a JSON string; the model is serialised twice,
                // once for the log line and once for the return value.
                MapAppModel mapInstalledApps = MapAppHelper.getInstalledMapApps(activity);
                LogUtils.logJs("js--->findMapApp json:" + new Gson().toJson(mapInstalledApps));
                return new Gson().toJson(mapInstalledApps);
            }

            @JavascriptInterface
            public void launchApp(String appName, String json) {
                LogUtils.logJs("js--->launchApp " + appName);
                // A null or empty json yields null parameters, which are passed to
                // MapAppHelper.navigate as is; malformed JSON makes Gson throw.
                MapAppParamsModel paramsModel = (json != null && !"".equals(json)) ?
                        new Gson().fromJson(json, MapAppParamsModel.class) : null;
                MapAppHelper.navigate(activity, appName, paramsModel);
            }

            @JavascriptInterface
            public void location() {
                LogUtils.logJs("js---> location");
                // Nothing is returned to the page here; a location reaches the page only through
                // onTrackLocation's fns.locationCallBack call.
                LocationFactory.createLocationService().requestLocation();
            }
        }

    }
}
