/*
 * Runs one upgrade check. It builds a JSON body from app, device and request data, sends it
 * asynchronously with OkHttp, and parses the reply into an AppVersionInfo. Results reach the
 * caller's listener through a proxy that replays each call on the main thread. A valid reply is
 * reported, its md5 goes to the manager, the overridable interceptUpgrade hook sees it, and it may
 * start an automatic download on Wi-Fi. The returned Cancelable covers both the HTTP call and that
 * later download, whose handle is kept only as a weak reference.
 */
package me.ele.upgrademanager;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Map;

import me.ele.common.GsonFactory;
import me.ele.foundation.AppInfo;
import me.ele.foundation.DeviceInfo;
import me.ele.upgrademanager.listener.AppUpgradeListener;
import me.ele.upgrademanager.listener.UpgradeListenerAdapter;
import me.ele.upgrademanager.download.Cancelable;
import me.ele.upgrademanager.report.ReportClient;
import me.ele.upgrademanager.report.Status;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 升级检测器
 */
class UpgradeChecker {

    /**
     * Manager that receives the offered package's md5 and performs the optional automatic
     * download.
     */
    private UpgradeManager downloader;
    private OkHttpClient client;

    /**
     * Hook run first in both the failure and the response callback, before any listener call, on
     * OkHttp's callback thread; the base does nothing.
     */
    protected void onRequestComplete(UpgradeRequest request) {
        // do nothing
    }

    /**
     * 自定义升级逻辑判断器
     *
     * @param appVersionInfo
     * @param request
     */
    protected boolean interceptUpgrade(@NonNull AppVersionInfo appVersionInfo, @NonNull UpgradeRequest request) {
        // intercept upgrade
        // you can custom implement the check logic
        return false;
    }

    private final Gson gson;

    public UpgradeChecker(UpgradeManager downloader, OkHttpClient client, Gson gson) {
        this.downloader = downloader;
        this.client = client;
        this.gson = gson;
    }

    /**
     * Holds the auto-download handle set in the response callback; it is weak so it does not keep
     * the task alive, and it starts empty so cancel and isCancelled work before any download
     * exists.
     */
    private WeakReference<Cancelable> downloadTask = new WeakReference<>(null);

    /**
     * The call is enqueued before the handle is returned, so the request is already in flight when
     * the caller gets it.
     */
    public Cancelable checkUpgrade(final UpgradeRequest request) {
        final Call call = this.client.newCall(buildRequest(request));
        UpgradeLog.log("=====> " + "start upgrade, request:" + request);
        call.enqueue(buildCallback(request));
        return new Cancelable() {
            @Override
            public boolean isCancelled() {
                Cancelable task = downloadTask.get();
                // A download that was never started, or was already collected, counts as cancelled
                // here.
                boolean callbackCancelled = task == null || task.isCancelled();

                // Reports cancelled only when the HTTP call is cancelled and the download side is
                // absent or cancelled too.
                return call.isCanceled() && callbackCancelled;
            }

            @Override
            public void cancel() {
                // Cancels the download first if one exists, then the HTTP call, so a cancel works
                // both before and after the response arrives.
                Cancelable task = downloadTask.get();
                if (task != null) {
                    task.cancel();
                }
                call.cancel();
            }
        };
    }

    private Request buildRequest(final UpgradeRequest request) {
        // The path chooses the endpoint, withEnv applies the request's environment, and the body
        // is supplied through a BodyProvider callback.
        return request.getPath()
            .withEnv(request.getEnv())
            .createRequest(new UpgradeEnv.BodyProvider() {
                @Override
                public RequestBody createBody() {
                    return buildBody(request.getCity(), request.getCustomConditions(), request.getLocation());
                }
            });
    }

    private RequestBody buildBody(String city, Map<String, String> customConditions, Map<String, Object> location) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // Combines the caller's city, conditions and location with app and device values read at
        // this moment.
        String json = gson.toJson(UpgradePayload.create(city, customConditions, location));
        UpgradeLog.log("check upgrade body: " + json);
        return RequestBody.create(JSON, json);
    }

    private Callback buildCallback(final UpgradeRequest request) {
        // Wraps the listener so every callback runs on the main thread, since OkHttp delivers
        // these callbacks on a background thread.
        final AppUpgradeListener listener = UpgradeUtils.createMainThreadProxy(AppUpgradeListener.class, request.getListener());

        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onRequestComplete(request);

                listener.onError(UpgradeError.checkNewVersionError(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                onRequestComplete(request);

                // A missing or non-2xx HTTP reply is an error; the body is closed here because the
                // early return never reads it.
                if (response == null || !response.isSuccessful()) {
                    listener.onError(UpgradeError.checkNewVersionError(response != null ? response.message() : "response is empty", null));
                    if (response != null && response.body() != null) {
                        response.body().close();
                    }
                    return;
                }
                // string() reads the whole body and closes it.
                String responseString = response.body().string();
                UpgradeLog.log("upgrade response string: " + responseString);
                AppVersionInfo appInfo;
                try {
                    UpgradeResult upgradeResult = gson.fromJson(responseString, UpgradeResult.class);
                    // The envelope carries its own code; for example HTTP 200 with code 500 and
                    // msg "busy" reaches onError with "busy" as the text.
                    if (upgradeResult.getCode() != 200) {
                        listener.onError(UpgradeError.checkNewVersionError(upgradeResult.getMessage(), null));
                        return;
                    }
                    appInfo = upgradeResult.getData();
                    // With no data, only onStart is called: nothing is reported, checked or
                    // downloaded.
                    if (appInfo == null) {
                        // API 接口返回结果为 code == 200，但是 data == null
                        listener.onStart();
                        return;
                    }
                } catch (JsonSyntaxException | NullPointerException e) {
                    // Malformed JSON, or an empty body that makes fromJson return null so getCode
                    // throws, ends here as a format error.
                    listener.onError(UpgradeError.checkNewVersionError("data format is illegal", e));
                    return;
                }
                // From here the reply is valid, so the REQUESTED status is reported with the
                // offered version and build number.
                ReportClient.report(Status.REQUESTED, appInfo.getVersion(), appInfo.getAppBuildNo());

                // The manager gets the package md5 before the listener learns of the version.
                downloader.checkVersion(appInfo.getMd5());
                // A true result from interceptUpgrade suppresses onAppInfo but not the Wi-Fi
                // download below.
                boolean hasHandled = interceptUpgrade(appInfo, request);
                if (!hasHandled) {
                    listener.onAppInfo(appInfo);
                }

                // 是否仅在 wifi 下自动下载包
                if (request.isAutoDownloadOnWifi() && DeviceInfo.networkName().equalsIgnoreCase("WIFI")) {
                    // Runs only when the request asked for it and the network name equals WIFI
                    // ignoring case; only onSuccess is forwarded to the caller's listener, other
                    // download callbacks are not.
                    downloadTask = new WeakReference<>(downloader.doDownload(true, appInfo, new UpgradeListenerAdapter() {
                        @Override
                        public void onSuccess(DownloadedApk apk) {
                            listener.onSuccess(apk);
                        }
                    }));
                }
            }
        };
    }

    /**
     * JSON body of the check; SerializedName fixes each key, so renaming a Java field does not
     * change what is sent.
     */
    private static class UpgradePayload {
        /**
         * 应用标记
         */
        @SerializedName("appId")
        public String appId;

        /**
         * 构建号
         */
        @SerializedName("appBuildNo")
        public String appBuildNo;

        /**
         * Android 设备 ID
         */
        @SerializedName("deviceId")
        public String deviceId;

        /**
         * 网络类型
         */
        @SerializedName("networkType")
        public String networkType;

        /**
         * app 版本
         */
        @SerializedName("appVersion")
        public String appVersion;

        /**
         * 平台
         */
        @SerializedName("platform")
        public String platform;

        /**
         * 操作系统版本
         */
        @SerializedName("osVersion")
        public String osVersion;

        /**
         * 品牌
         */
        @SerializedName("brand")
        public String brand;

        /**
         * 机型
         */
        @SerializedName("model")
        public String model;

        /**
         * 城市
         */
        @SerializedName("city")
        public String city;

        /**
         * 渠道
         */
        @SerializedName("channel")
        public String channel;

        /**
         * 自定义条件
         */
        @SerializedName("customConditions")
        public Map<String, String> customConditions;

        /**
         * 地理位置
         */
        @SerializedName("location")
        public Map<String, Object> location;

        /**
         * Reads app, device and channel values from global providers at call time, sets platform
         * to the literal Android, and turns the build number into a string.
         */
        public static UpgradePayload create(String city, Map<String, String> customConditions, Map<String, Object> location) {
            return new UpgradePayload(
                AppInfo.appId(),
                String.valueOf(AppInfo.appBuildNo()),
                DeviceInfo.deviceId(),
                DeviceInfo.networkName(),
                AppInfo.versionName(),
                "Android",
                DeviceInfo.osVersion(),
                DeviceInfo.brand(),
                DeviceInfo.model(),
                city,
                GsonFactory.channel(),
                customConditions,
                location);
        }

        public UpgradePayload(String appId, String appBuildNo, String deviceId, String networkType, String appVersion, String platform, String osVersion, String brand, String model, String city, String channel, Map<String, String> customConditions, Map<String, Object> location) {
            this.appId = appId;
            this.appBuildNo = appBuildNo;
            this.deviceId = deviceId;
            this.networkType = networkType;
            this.appVersion = appVersion;
            this.platform = platform;
            this.osVersion = osVersion;
            this.brand = brand;
            this.model = model;
            this.city = city;
            this.channel = channel;
            this.customConditions = customConditions;
            this.location = location;
        }
    }
}
