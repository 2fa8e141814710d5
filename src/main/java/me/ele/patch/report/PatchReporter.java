/*
 * Sends patch status reports to a server chosen by a static environment setting. report builds a
 * JSON body from app and device details plus the static patch version, posts it asynchronously
 * with OkHttp, and returns a DownloadHandle wrapping the call so the caller can cancel it. An
 * INSTALLED status also clears stored patches before the request is queued. setEnv and
 * setPatchVersion change shared static state, so they take effect only for reports made after
 * them; a patch version never set stays null and Gson leaves it out of the JSON by default.
 */
package me.ele.patch.report;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;

import me.ele.http.HttpClientFactory;
import me.ele.foundation.AppInfo;
import me.ele.foundation.DeviceInfo;
import me.ele.patch.PatchManager2;
import me.ele.patch.download.DownloadHandle;
import me.ele.patch.exposed.PatchType;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PatchReporter {
    /**
     * Defaults to production; it picks the report URL and also the first flag passed to the client
     * factory.
     */
    private static ReportEnv env = ReportEnv.PRODUCTION;
    private static String patchVersion;

    public static void setPatchVersion(String patchVersion) {
        PatchReporter.patchVersion = patchVersion;
    }

    public static void setEnv(ReportEnv newEnv) {
        if (newEnv == null)
            throw new IllegalArgumentException("ReportEnv == null");

        env = newEnv;
    }

    public static DownloadHandle report(Status status, PatchType patchType) {
        if (status == null || patchType == null)
            throw new IllegalArgumentException("status == null or type == null");

        // Runs before the request is queued, so patches are cleared even if the report later fails
        // or is cancelled.
        onInstalled(status);

        final Call call = httpClient().newCall(new Request.Builder()
                .post(buildBody(status, patchType))
                .url(env.url())
                .build());
        // enqueue runs the request on OkHttp's dispatcher thread. Failures are dropped silently
        // and nothing is retried.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call failedCall, IOException e) {

            }

            @Override
            public void onResponse(Call responseCall, Response response) throws IOException {
                // Both the error branch and the success path close the body so the connection can
                // be released; the reply content is never read.
                if (response == null || !response.isSuccessful()) {
                    if (response != null) {
                        response.body().close();
                    }
                    return;
                }

                // ignore reporter's response
                response.body().close();
            }
        });

        // The handle only mirrors and cancels the underlying call; cancelling stops a call still
        // in flight and does not undo patch clearing.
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

    private static void onInstalled(Status status) {
        if (status == Status.INSTALLED) {
            PatchManager2.clearPatches();
        }
    }

    /**
     * A new client is built for every report; the first flag is true only in production and the
     * second is always false.
     */
    private static OkHttpClient httpClient() {
        return HttpClientFactory.create(
                env == ReportEnv.PRODUCTION,
                false);
    }

    private static RequestBody buildBody(Status status, PatchType patchType) {
        String json = new Gson().toJson(ReportBody.create(status, patchType));

        // The serialized report is sent as a UTF-8 JSON body.
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
    }

    private static class ReportBody {
        @SerializedName("appId")
        public String appId;

        @SerializedName("appVersion")
        public String appVersion;

        @SerializedName("buildNo")
        public String buildNo;

        @SerializedName("deviceId")
        public String deviceId;

        @SerializedName("platform")
        public String platform;

        @SerializedName("patchType")
        public String patchType;

        @SerializedName("patchVersion")
        public String patchVersion;

        @SerializedName("type")
        public String type;

        @SerializedName("stat")
        public int stat;

        /**
         * Example: reporting an andfix patch gives patchType "andfix", platform "Android", type
         * "patch", stat from status.label(), and buildNo as the build number turned into a string.
         */
        private static ReportBody create(Status status, PatchType patchType) {
            return new ReportBody
                    (
                            AppInfo.getAppId(),
                            AppInfo.getAppVersion(),
                            String.valueOf(AppInfo.getBuildNumber()),
                            DeviceInfo.deviceId(),
                            "Android",
                            patchType.getPatchType(),
                            PatchReporter.patchVersion,
                            "patch",
                            status.label()
                    );
        }

        public ReportBody(String appId, String appVersion, String buildNo, String deviceId, String platform, String patchType, String patchVersion, String type, int stat) {
            this.appId = appId;
            this.appVersion = appVersion;
            this.buildNo = buildNo;
            this.deviceId = deviceId;
            this.platform = platform;
            this.patchType = patchType;
            this.patchVersion = patchVersion;
            this.type = type;
            this.stat = stat;
        }
    }
}
