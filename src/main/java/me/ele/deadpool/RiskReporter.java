/*
 * Sends the collected state map as a risk event through Gandalf when run as an interceptor. report
 * copies up to three values from a nested map into same-named request headers. The event body is
 * built only when Gandalf asks for it: app, device and user metadata are merged with the state,
 * written to JSON, encrypted natively, then wrapped in a second JSON object with the package name.
 */
package me.ele.deadpool;

import android.content.Context;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.ele.common.GsonFactory;
import me.ele.deadpool.collector.Interceptor2;
import me.ele.foundation.AppInfo;
import me.ele.foundation.DeviceInfo;
import me.ele.foundation.EnvManager;
import me.ele.gandalf.BodyWriter;
import me.ele.gandalf.EventType;
import me.ele.gandalf.Gandalf;
import me.ele.gandalf.extend.immediate.ImmediateEvent;

import okhttp3.Headers;
import okhttp3.RequestBody;

class RiskReporter implements Interceptor2 {

    /**
     * Every header that report adds uses this one name, and Headers.Builder.add appends rather
     * than replaces, so a request can carry up to three headers under it.
     */
    private static final String HEADER_NAME = StringDecoder.decode("");
    private static final String UNUSED_KEY = StringDecoder.decode("");
    private static final String UNUSED_VALUE = StringDecoder.decode("");

    private static final Gson gson = new Gson();

    private static void report(final Map<String, Object> data) {
        Object ante = data.get(StringDecoder.decode(""));

        Headers.Builder builder = new Headers.Builder();

        // The nested map is optional; without it the event is sent with an empty header set.
        if (ante != null) {
            // The value under that key must be a Map, or this cast throws ClassCastException.
            Map<String, Object> infos = (Map) ante;

            Object vpn1 = infos.get(StringDecoder.decode(""));
            if (vpn1 != null) {
                String vpn1Str = String.valueOf(vpn1);
                // strip surrounding parentheses
                if (vpn1Str.length() > 0 && vpn1Str.charAt(0) == '(' && vpn1Str.charAt(vpn1Str.length() - 1) == ')') {
                    // "(abc)" becomes "abc". A lone "(" has length 1 and fails the closing check,
                    // so it stays unchanged. "()" becomes empty and is then skipped by the check
                    // below.
                    vpn1Str = vpn1Str.substring(1, vpn1Str.length() - 1);
                }
                if (vpn1Str.length() > 0) {
                    builder.add(HEADER_NAME, StringDecoder.decode("") + vpn1Str);
                }
            }

            Object vpn2 = infos.get(StringDecoder.decode(""));
            if (vpn2 != null) {
                String vpn2Str = String.valueOf(vpn2);
                if (vpn2Str.length() > 0) {
                    // Unlike the first value, the second and third are not stripped of
                    // parentheses.
                    builder.add(HEADER_NAME, StringDecoder.decode("") + vpn2Str);
                }
            }

            Object vpn3 = infos.get(StringDecoder.decode(""));
            if (vpn3 != null) {
                String vpn3Str = String.valueOf(vpn3);
                if (vpn3Str.length() > 0) {
                    builder.add(HEADER_NAME, StringDecoder.decode("") + vpn3Str);
                }
            }

        }

        // The anonymous event captures builder and data, so headers and body are produced whenever
        // Gandalf calls these methods, not at report time.
        Gandalf.sendEvent2(new ImmediateEvent() {
            @Override
            public String serverUrl() {
                // EnvManager.isTesting chooses between the testing and production endpoints.
                return EnvManager.isTesting() ? StringDecoder.decode("") : StringDecoder.decode("");
            }

            @Override
            public Headers headers() {
                return builder.build();
            }

            @Override
            public RequestBody body() {
                // The payload is rebuilt on each body() call, so every call gets a fresh UUID and
                // fresh timestamps.
                Map<String, Object> payload = buildEvent(EventType.RISK);
                payload.put(StringDecoder.decode(""), data);
                return BodyWriter.STRING_WRITER.toRequestBody(RiskReporter.encodeBody(payload));
            }
        });
    }

    /**
     * Collects per-event metadata into a new HashMap. The two clock readings are separate calls;
     * for example, 1234567 ms gives 1234 seconds through integer division.
     */
    private static Map<String, Object> buildEvent(EventType eventType) {
        Map<String, Object> event = new HashMap<>();
        event.put(StringDecoder.decode(""), GsonFactory.appId());
        event.put(StringDecoder.decode(""), UUID.randomUUID().toString());
        event.put(StringDecoder.decode(""), System.currentTimeMillis() / 1000);
        event.put(StringDecoder.decode(""), System.currentTimeMillis());
        event.put(StringDecoder.decode(""), eventType.getType());

        event.put(StringDecoder.decode(""), DeviceInfo.networkName());
        event.put(StringDecoder.decode(""), Gandalf.getApplication().getPackageName());
        event.put(StringDecoder.decode(""), DeviceInfo.deviceId());
        event.put(StringDecoder.decode(""), DeviceInfo.foundationDeviceId());

        event.put(StringDecoder.decode(""), GsonFactory.userId());
        event.put(StringDecoder.decode(""), AppInfo.versionName());
        event.put(StringDecoder.decode(""), AppInfo.versionCode());
        event.put(StringDecoder.decode(""), AppInfo.channel());

        return event;
    }

    /**
     * The event JSON is encrypted with the application Context. The resulting string is nested two
     * maps deep beside the package name and serialized a second time.
     */
    private static String encodeBody(Map<String, Object> event) {
        String encryptedEvent = NativeHelper.encrypt(Gandalf.getApplication(), gson.toJson(event));
        Map<String, Object> body = new HashMap<>();
        body.put(StringDecoder.decode(""), encryptedEvent);
        Map<String, Object> original = new HashMap<>();
        original.put(StringDecoder.decode(""), Gandalf.getApplication().getPackageName());
        original.put(StringDecoder.decode(""), body);
        return gson.toJson(original);
    }

    /**
     * Returns null, so any interceptor placed after this one in a chain receives a null state.
     */
    @Override
    public Map<String, Object> intercept(Map<String, Object> state, Context context) {
        report(state);
        return null;
    }
}
