package me.ele.http;

import android.os.Build;

import me.ele.foundation.AppInfo;
import me.ele.foundation.host.HostSwitcher;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

/**
 * Builds the OkHttp clients of the in-house SDKs.
 */
public class HttpClientFactory {

    /**
     * A body of no bytes, for responses made up locally.
     */
    public static final ResponseBody EMPTY_RESPONSE_BODY = ResponseBody.create(null, new byte[0]);

    private static OkHttpClient client;

    private HttpClientFactory() {
    }

    /**
     * @param switchHost routes requests through HostSwitcher, which moves hosts to the active
     *                   domain (true for production services, false for testing hosts and downloads)
     * @param retry      lets OkHttp retry a request once the connection fails
     */
    public static OkHttpClient.Builder newBuilder(boolean switchHost, boolean retry) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder().retryOnConnectionFailure(retry);
        if (switchHost) {
            builder.addInterceptor(HostSwitcher.getInterceptor());
        }
        return builder;
    }

    public static OkHttpClient create(boolean switchHost, boolean retry) {
        return newBuilder(switchHost, retry).build();
    }

    /**
     * One shared client, built on first use.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = create(true, false);
        }
        return client;
    }

    /**
     * e.g. "me.ele.mars/2.1.9 (Android 6.0; Nexus 5)"
     */
    public static String getUserAgent() {
        return AppInfo.getPackageName() + "/" + AppInfo.getVersionName()
                + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }
}
