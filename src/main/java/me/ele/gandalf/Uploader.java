/*
 * Sends request bodies to the tracking server with a blocking POST and reports whether the
 * response succeeded. The target URL is chosen from the production or testing environment when an
 * instance is created. uploadEvent may replace that URL with the event's own for the rest of the
 * instance's life.
 */
package me.ele.gandalf;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Collections;

import me.ele.foundation.EnvManager;
import me.ele.http.HttpClientFactory;
import me.ele.log.Logger2;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;

public class Uploader {
    private static final String TAG = "UploadLogTask";

    private EventQueue client;
    private String url;

    private Uploader(EventQueue client) {
        this.client = client;
        // The URL is read once here, so config changes to the environment URLs apply only to
        // uploaders created afterwards.
        this.url = EnvManager.isProduction() ? GandalfEnv.PRODUCTION.getUrl() : GandalfEnv.TESTING.getUrl();
    }

    public static Uploader create(EventQueue client) {
        return new Uploader(client);
    }

    private boolean send(RequestBody body) {
        return sendWithHeaders(body, Headers.of());
    }

    private boolean sendWithHeaders(RequestBody body, Headers headers) {
        boolean hasClient;
        Response response = null;

        Request.Builder builder = new Request.Builder();

        // Non-empty headers replace the defaults entirely, and User-Agent is filled in only if
        // absent; otherwise no-cache and User-Agent are sent.
        if (headers != null && headers.size() > 0) {
            builder.headers(headers);
            if (headers.get("User-Agent") == null) {
                builder.header("User-Agent", HttpClientFactory.getUserAgent());
            }
        } else {
            builder.addHeader("Cache-Control", "no-cache")
                    .addHeader("User-Agent", HttpClientFactory.getUserAgent());
        }

        builder.url(url).post(body);

        try {
            response = client.getClient(url).newCall(builder.build()).execute();
            Logger2.log(TAG, "Gandalf: " + response.toString());
            // Only a 2xx status counts as success. Network errors return false, and the response
            // body is closed in every case.
            hasClient = response.isSuccessful();
        } catch (IOException e) {
            Logger2.log("Gandalf", "", e);
            hasClient = false;
        } finally {
            if (response != null) {
                Util.closeQuietly(response.body());
            }
        }

        return hasClient;
    }

    public boolean upload(RequestBody body) {
        return this.send(body);
    }

    public boolean uploadJson(String json) {
        // A single log becomes a one-element list, so the body is the JSON text with no separator.
        return send(BodyWriter.LOG_LIST_WRITER.toRequestBody(Collections.singletonList(json)));
    }

    public boolean uploadEvent(Trackable event) {
        boolean result;
        if (!TextUtils.isEmpty(event.serverUrl())) {
            url = event.serverUrl();
        }

        RequestBody body = event.body();
        if (body != null) {
            // An event's own body is sent with its headers; without one, the serialized form is
            // posted as a single log.
            result = sendWithHeaders(body, event.headers());
        } else {
            final String serialize = event.serialize();
            if (serialize == null) {
                throw new IllegalArgumentException("Event's body can't be null.");
            }
            result = uploadJson(serialize);
        }

        return result;
    }
}
