/*
 * A pluggable module that piggybacks an upgrade check on other outgoing HTTP requests. Its
 * interceptor adds a JSON body built from the config and session id to requests that don't match
 * the upgrade endpoint. When a response carries a session id different from the local one, it
 * triggers the subclass's checkUpgrade. Once handled turns true, nothing more is intercepted or
 * triggered. shouldHandle and incrementPending share pendingCount and handled under the instance
 * lock, and together decide which upgrade result is acted on.
 */
package me.ele.upgrademanager.checker;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Size;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

import me.ele.common.GsonFactory;
import me.ele.foundation.AppInfo;
import me.ele.foundation.DeviceInfo;
import me.ele.mt.grand.GrandModule;
import me.ele.mt.grand.RequestInterceptor;
import me.ele.upgrademanager.AppVersionInfo;
import me.ele.upgrademanager.UpgradeConfig;
import me.ele.upgrademanager.UpgradeEnv;
import me.ele.upgrademanager.UpgradeRequest;

import okhttp3.Request;

public abstract class BaseUpgradeChecker extends GrandModule {

    private final Context context;

    private final Gson gson;

    private UpgradeConfig config;

    /**
     * Starts as the app version name; it is sent as "ver" and compared with the session id that
     * comes back in onResult.
     */
    private String sessionId = AppInfo.versionName();

    private int pendingCount = 0;

    private boolean handled = false;

    public BaseUpgradeChecker(Context context, Gson gson) {
        this.context = context;
        this.gson = gson;
    }

    public UpgradeConfig getConfig() {
        return config;
    }

    public void setConfig(UpgradeConfig config) {
        this.config = config;
    }

    private RequestInterceptor interceptor = new RequestInterceptor() {

        @Override
        public String getContent() {
            return gson.toJson(RequestParams.create(config, sessionId));
        }

        @Override
        public boolean shouldIntercept(@NonNull Request request) {
            // Intercepts only while no result has been handled and a config is set, and skips URLs
            // that UpgradeEnv.match accepts.
            return !handled && config != null && !UpgradeEnv.match(request.url());
        }

        @Override
        public void onResult(@NonNull String sessionId) {
            // The outer field is named explicitly because the parameter shadows it; an equal
            // session id means nothing changed, so no check runs.
            if (!handled && !BaseUpgradeChecker.this.sessionId.equals(sessionId)) {
                checkUpgrade();
            }
        }

    };

    @Override
    @NonNull
    public RequestInterceptor getInterceptor() {
        return interceptor;
    }

    @Override
    @NonNull
    public String getName() {
        return "me.ele.sdk.upgrademanager";
    }

    @Override
    @NonNull
    public String getVersion() {
        return "2.4.3";
    }

    @NonNull
    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    public abstract void checkUpgrade();

    /**
     * Example: with pendingCount 1 and handled false, the first call sets handled and returns
     * false even for this checker's own request. Every later call, or any call while pendingCount
     * is 0, returns true only when the request's tag is this checker.
     */
    public final synchronized boolean shouldHandle(@NonNull AppVersionInfo result, @NonNull UpgradeRequest request) {
        boolean match = false;
        if (!handled && pendingCount > 0) {
            handled = true;
        } else {
            if (request.getTag() == this) {
                match = true;
            }
        }
        return match;
    }

    /**
     * Only requests tagged by something other than this checker are counted.
     */
    public final synchronized void incrementPending(@NonNull UpgradeRequest request) {
        if (request.getTag() != this) {
            pendingCount++;
        }
    }

    public static class RequestParams {
        @SerializedName("ver")
        public String version;

        @SerializedName("path")
        public int upgradeType;

        @SerializedName("netType")
        public String netType;

        @SerializedName("loca")
        @Size(2)
        public float[] location;

        @SerializedName("cusCons")
        public Map<String, String> customConstraints;

        public static RequestParams create(UpgradeConfig config, String sessionId) {
            RequestParams params = new RequestParams();
            params.version = sessionId;
            // The path is sent as its enum ordinal, so reordering that enum's constants changes
            // the value on the wire.
            params.upgradeType = config.getPath().ordinal();
            params.netType = DeviceInfo.networkName();
            // Location is packed latitude first, then longitude, matching @Size(2).
            params.location = new float[]{GsonFactory.latitude(), GsonFactory.longitude()};
            params.customConstraints = config.getHeaders();
            return params;
        }
    }

}
