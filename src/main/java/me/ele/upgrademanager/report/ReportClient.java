/*
 * Sends a fire-and-forget JSON report of an upgrade status to the URL of the current ReportEnv.
 * report creates a client, posts the body from buildBody asynchronously and returns a Cancelable
 * wrapping that call. The static env is read when each request is built, both for the URL and for
 * the client flag, so setEnv must run before report for a report to use the new environment.
 */
package me.ele.upgrademanager.report;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;

import me.ele.http.HttpClientFactory;
import me.ele.foundation.AppInfo;
import me.ele.foundation.DeviceInfo;
import me.ele.patch.report.ReportEnv;
import me.ele.upgrademanager.download.Cancelable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ReportClient {
    /**
     * Static and shared by every report in the process; it starts as PRODUCTION until setEnv
     * replaces it.
     */
    private static ReportEnv env = ReportEnv.PRODUCTION;

    public static void setEnv(final ReportEnv newEnv) {
        if (newEnv == null) {
            throw new IllegalArgumentException("ReportEnv == null");
        }
        env = newEnv;
    }

    /**
     * appVersion and buildNo describe the version being reported about and are sent next to the
     * installed app's own version and build; only status is null-checked.
     */
    public static Cancelable report(final Status status, final String appVersion, final String buildNo) {
        if (status == null) {
            throw new IllegalArgumentException("status == null");
        }
        // A new client is created for each report.
        final OkHttpClient client = createClient();
        final Call call = client.newCall(
                new Request.Builder()
                        .post(buildBody(status, appVersion, buildNo))
                        .url(env.url())
                        .build());
        // enqueue returns at once and the request runs in the background, so report never blocks
        // and never learns the outcome; failures are dropped with no retry.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                // ignore failure
            }

            @Override
            public void onResponse(final Call call,
                                   final Response response) throws IOException {
                // The response body is closed so the connection is released; its content is never
                // read.
                if (response != null && response.body() != null) {
                    response.body().close();
                }
            }
        });
        // Lets the caller stop a report still in flight by delegating both methods to the call.
        return new Cancelable() {
            @Override
            public boolean isCanceled() {
                return call.isCanceled();
            }

            @Override
            public void cancel() {
                call.cancel();
            }
        };
    }

    private static OkHttpClient createClient() {
        // The first flag is true only when env is PRODUCTION.
        return HttpClientFactory.create(
                env == ReportEnv.PRODUCTION,
                false);
    }

    private static RequestBody buildBody(Status status, String appVersion, String buildNo) {
        ReportBody body = ReportBody.create(status, appVersion, buildNo);
        Gson gson = new Gson();
        String rawBody = gson.toJson(body);
        // Gson turns the fields into a JSON object keyed by their SerializedName values and sends
        // it as UTF-8 JSON.
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), rawBody);
    }

    private static class ReportBody {

        /**
         * Combines the caller's target version with the installed app's id, version, build number
         * converted to text, and device id, plus the fixed values "Android" and "upgrade".
         */
        private static ReportBody create(Status status, String appVersion, String buildNo) {
            return new ReportBody(
                    AppInfo.getAppId(),
                    appVersion,
                    buildNo,
                    AppInfo.getAppVersion(),
                    String.valueOf(AppInfo.getBuildNumber()),
                    DeviceInfo.deviceId(),
                    "Android",
                    "upgrade",
                    status.label());
        }

        @SerializedName("appId")
        public String appId;
        @SerializedName("appVersion")
        public String appVersion;
        @SerializedName("buildNo")
        public String buildNo;
        @SerializedName("localAppVersion")
        public String localAppVersion;
        @SerializedName("localAppBuildNo")
        public String localAppBuildNo;
        @SerializedName("deviceId")
        public String deviceId;
        @SerializedName("platform")
        public String platform;
        @SerializedName("type")
        public String type;
        /**
         * Sent as a number taken from status.label(), not as the status name.
         */
        @SerializedName("stat")
        public int stat;

        public ReportBody(String appId, String appVersion, String buildNo, String localAppVersion, String localAppBuildNo, String deviceId, String platform, String type, int stat) {
            this.appId = appId;
            this.appVersion = appVersion;
            this.buildNo = buildNo;
            this.localAppVersion = localAppVersion;
            this.localAppBuildNo = localAppBuildNo;
            this.deviceId = deviceId;
            this.platform = platform;
            this.type = type;
            this.stat = stat;
        }
    }
}
