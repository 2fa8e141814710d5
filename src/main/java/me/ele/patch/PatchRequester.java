/*
 * Sends one asynchronous patch check per PatchOptions: a JSON body describing the app, device and
 * current patch is posted to the environment's update URL with the OkHttp client given by
 * PatchCore. The answer is parsed as a ResponseResult; when its code is 200 and it carries a
 * patch, the version is stored in PatchCore and reported before the listener's onPatchReady is
 * called, while an empty data field leads to load(). Listener calls go through a main-thread
 * proxy, and network or parse failures are only logged in debug mode.
 */
package me.ele.patch;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.net.HttpURLConnection;

import me.ele.common.GsonFactory;
import me.ele.foundation.AppInfo;
import me.ele.foundation.DeviceInfo;
import me.ele.patch.download.DownloadHandle;
import me.ele.patch.exposed.PatchType;
import me.ele.patch.manager.PatchListener;
import me.ele.patch.b.PatchInfo;
import me.ele.patch.report.PatchReporter;
import me.ele.patch.report.Status;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

class PatchRequester {
    private static final String TAG = PatchRequester.class.getSimpleName();

    private OkHttpClient httpClient;
    private PatchCore core;

    public PatchRequester(PatchCore core, OkHttpClient httpClient) {
        this.core = core;
        this.httpClient = httpClient;
    }

    public DownloadHandle sendRequest(PatchOptions options) {
        // enqueue returns at once and the callbacks run on an OkHttp worker thread, hence the
        // proxy in buildCallback.
        final Call call = httpClient.newCall(buildRequest(options));
        call.enqueue(buildCallback(options.getListener(), options.isDebug(), options.getPatchType()));

        // The handle only wraps the call, so cancel stops the request and isCancelled reflects the
        // call's own state.
        return new DownloadHandle() {
            @Override
            public boolean isCancelled() {
                return call.isCanceled();
            }

            @Override
            public void cancel() {
                call.cancel();
            }
        };
    }

    private Request buildRequest(PatchOptions options) {
        // Each PatchEnv carries its own update URL, so the env chosen in the builder picks the
        // server.
        return new Request.Builder()
                .url(options.getEnv().getUpdatePatchUrl())
                .post(buildRequestBody(options))
                .build();
    }

    private RequestBody buildRequestBody(PatchOptions options) {
        MediaType JSON = MediaType.parse("application/json;charset=utf-8");
        // Serializes with a plain Gson instance; the JSON keys are the SerializedName values of
        // PatchRequestEntity.
        String body = new Gson().toJson(PatchRequestEntity.buildEntity(options));
        if (options.isDebug()) {
            Log.i(TAG, "check patch body: " + body);
        }
        return RequestBody.create(JSON, body);
    }

    private Callback buildCallback(PatchListener listener, final boolean debug, final PatchType patchType) {
        final PatchListener mainListener = PatchUtils.createMainThreadProxy(PatchListener.class, listener);

        return new Callback() {
            // The listener is not told of network failures; with debug off they pass without
            // trace.
            @Override
            public void onFailure(Call call, IOException e) {
                if (debug) {
                    Log.i(TAG, "", e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status skips parsing; only the body is closed below.
                if (response != null && response.isSuccessful()) {
                    try {
                        // string() reads the whole body and closes it, so no separate close is
                        // needed on this path.
                        String body = response.body().string();
                        if (debug) {
                            Log.i("TAG", "Patch response is: " + body);
                        }
                        Gson gson = GsonFactory.getGson();
                        ResponseResult patchResult = gson.fromJson(body, ResponseResult.class);
                        // The JSON code field is checked apart from the HTTP status; an HTTP 200
                        // carrying {"code":500} ends here with no listener call.
                        if (patchResult.getCode() == HttpURLConnection.HTTP_OK) {
                            PatchInfo info = patchResult.getData();
                            if (info == null) {
                                // An answer like {"code":200,"data":null} is passed on as load().
                                mainListener.load();
                            } else {
                                PatchReporter.setPatchVersion(info.getVersion());
                                PatchReporter.report(Status.REQUESTED, patchType);
                                // Saved before the listener runs, so the next check sends this
                                // version as patchVersion.
                                core.setVersion(info.getVersion());
                                mainListener.onPatchReady(info);
                            }
                        }
                    } catch (JsonSyntaxException | NullPointerException e) {
                        // An empty body makes Gson return null, and the NullPointerException from
                        // getCode lands here as well.
                        if (debug) {
                            Log.i(TAG, "", e);
                        }
                    }
                } else if (response != null && response.body() != null) {
                    response.body().close();
                }
            }
        };
    }

    /**
     * Request body mapped by Gson; each field's SerializedName gives the JSON key, and null fields
     * such as a null city are left out under Gson's defaults.
     */
    private static class PatchRequestEntity {

        @SerializedName("appId")
        public String appId;
        @SerializedName("deviceId")
        public String deviceId;
        @SerializedName("patchVersion")
        public String patchVersion;
        @SerializedName("patchType")
        public String patchType;
        @SerializedName("appVersion")
        public String appVersion;
        @SerializedName("platform")
        public String platform;
        @SerializedName("osVersion")
        public String osVersion;
        @SerializedName("appBuildNo")
        public String appBuildNo;
        @SerializedName("brand")
        public String brand;
        @SerializedName("model")
        public String model;
        @SerializedName("city")
        public String city;
        @SerializedName("channel")
        public String channel;

        public PatchRequestEntity(String appId, String deviceId, String patchVersion, String patchType,
                                  String appVersion, String platform, String osVersion, String appBuildNo,
                                  String brand, String model, String city, String channel) {
            this.appId = appId;
            this.deviceId = deviceId;
            this.patchVersion = patchVersion;
            this.patchType = patchType;
            this.appVersion = appVersion;
            this.platform = platform;
            this.osVersion = osVersion;
            this.appBuildNo = appBuildNo;
            this.brand = brand;
            this.model = model;
            this.city = city;
            this.channel = channel;
        }

        /**
         * Fills the fields from AppInfo, DeviceInfo, GsonFactory's channel and the options, with
         * the platform fixed as "Android".
         */
        public static PatchRequestEntity buildEntity(PatchOptions options) {
            return new PatchRequestEntity(
                    AppInfo.getAppId(),
                    DeviceInfo.deviceId(),
                    options.getPatchVersion(),
                    options.getPatchType().getPatchType(),
                    AppInfo.getVersionName(),
                    "Android",
                    DeviceInfo.osVersion(),
                    options.getAppBuildVersion(),
                    DeviceInfo.brand(),
                    DeviceInfo.model(),
                    options.getCity(),
                    GsonFactory.channel());
        }

        @Override
        public String toString() {
            return "PatchRequestEntity{" +
                    "appId='" + appId + '\'' +
                    ", deviceId='" + deviceId + '\'' +
                    ", patchVersion='" + patchVersion + '\'' +
                    ", patchType='" + patchType + '\'' +
                    ", appVersion='" + appVersion + '\'' +
                    ", platform='" + platform + '\'' +
                    ", osVersion='" + osVersion + '\'' +
                    ", appBuildNo='" + appBuildNo + '\'' +
                    ", brand='" + brand + '\'' +
                    ", model='" + model + '\'' +
                    ", city='" + city + '\'' +
                    ", channel='" + channel + '\'' +
                    '}';
        }

    }

}
