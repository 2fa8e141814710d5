/*
 * Posts a JSON description of the app, the device and the registered SDK versions to the
 * environment's URL, and hands a successful reply onward. A compare-and-set flag lets only one
 * request be in flight; calls made meanwhile are dropped, not queued. On a reply with code 200,
 * sdkData goes straight to SdkConfigManager as its test-mode config. data.configVersion,
 * data.configValue and sdkParam go to the UpdateCallback. Network failures and unparsable replies
 * are only logged.
 */
package me.ele.configmanager;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import me.ele.foundation.AppInfo;
import me.ele.foundation.DeviceInfo;
import me.ele.http.HttpClientFactory;
import me.ele.log.Logger2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 向服务端请求线上配置，将 sdkData 交给 SdkConfigManager，其余结果交给回调
 */
public class ConfigUpdater {

    private static final String TAG = "ConfigUpdater";

    private OkHttpClient httpClient;

    /**
     * True from the moment a request is enqueued until either OkHttp callback runs.
     */
    private AtomicBoolean requesting;

    private SdkConfigManager sdkConfigManager;

    private Gson gson;

    /**
     * Set by ConfigManager after construction; a reply that arrives with no callback set still
     * updates the SDK data.
     */
    private UpdateCallback callback;

    public ConfigUpdater(SdkConfigManager sdkConfigManager) {
        requesting = new AtomicBoolean(false);
        httpClient = HttpClientFactory.getClient();
        gson = new Gson();
        this.sdkConfigManager = sdkConfigManager;
    }

    public void setCallback(UpdateCallback callback) {
        this.callback = callback;
    }

    public void requestUpdate(ConfigEnv configEnv, String configVersion) {
        if (requesting.compareAndSet(false, true)) {
            httpClient.newCall(buildRequest(configEnv, configVersion)).enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    // A network failure releases the flag and is logged; nothing is retried here.
                    requesting.set(false);
                    Logger2.logError(TAG, "", e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Cleared before parsing, so an error below does not block later requests.
                    requesting.set(false);

                    // With no body there is nothing to apply; the flag is already released.
                    if (response == null || response.body() == null) {
                        return;
                    }

                    try {
                        String body = response.body().string();
                        Logger2.log(TAG, body);
                        JSONObject json = new JSONObject(body);
                        // getInt throws JSONException when code is missing or not numeric, which
                        // the catch below logs; any other code is ignored without a log.
                        if (200 == json.getInt("code")) {
                            // sdkData is applied even when data is absent below, and it is stored
                            // through the test-mode path that skips the app-version check.
                            sdkConfigManager.setConfig(json.optString("sdkData", null), true);
                            String sdkParam = json.optString("sdkParam", null);

                            JSONObject dataObject = json.optJSONObject("data");
                            if (callback != null) {
                                if (dataObject != null) {
                                    callback.onConfigUpdated(AppInfo.getAppVersion(),
                                            dataObject.optString("configVersion", null),
                                            dataObject.optString("configValue", null),
                                            sdkParam);
                                } else {
                                    // Without a data object, sdkParam is not passed on even if
                                    // present; the callback gets nulls for all three values.
                                    callback.onConfigUpdated(AppInfo.getAppVersion(), null, null, null);
                                }
                            }
                        }
                    } catch (JSONException | RuntimeException e) {
                        Logger2.logError(TAG, "response error", e);
                    }
                }
            });
        }
    }

    private Request buildRequest(ConfigEnv configEnv, String configVersion) {
        Map<String, Object> map = new HashMap<>();

        map.put("appId", AppInfo.getAppId());
        map.put("platform", "Android");
        map.put("appVersion", AppInfo.getAppVersion());
        map.put("buildNo", AppInfo.getBuildNo());
        map.put("deviceId", DeviceInfo.deviceId());
        map.put("osVersion", DeviceInfo.osVersion());
        // sdkInfo is a read-only view of the name-to-version map that init fills.
        map.put("sdkInfo", sdkConfigManager.getSdkVersions());

        try {
            // parseInt throws for a null or non-numeric version, such as null after an upgrade,
            // and the field is then left out; "12" is sent as the number 12.
            map.put("configVersion", Integer.parseInt(configVersion));
        } catch (RuntimeException e) {
            // ignore
        }

        String requestBody = gson.toJson(map);

        Logger2.log(TAG, requestBody);

        // The body is the Gson-encoded map, posted as UTF-8 JSON to the URL of the chosen
        // environment.
        return new Request.Builder()
                .addHeader("User-Agent", HttpClientFactory.getUserAgent())
                .url(configEnv.getUrl())
                .post(RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                        requestBody))
                .build();
    }

    interface UpdateCallback {

        void onConfigUpdated(
                String appVersion,
                String configVersion,
                String configValue,
                String sdkParamValue);
    }
}
