/*
 * Builds the tracking records that the queue stores and uploads. Factory methods start from a
 * shared set of device, session and timing params, add type-specific fields, and chain setters to
 * mark delivery options. serialize wraps the params together with the app's package name into JSON
 * for storage or batch upload, while a body writer and headers, when set, let an event be sent as
 * its own request. immediate decides which path the queue takes, and isAllowed checks the type
 * against the remotely permitted set.
 */
package me.ele.gandalf;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.ele.foundation.AppInfo;
import me.ele.foundation.DeviceInfo;
import me.ele.foundation.FrameworkApp;
import me.ele.log.Logger2;
import me.ele.common.GsonFactory;

import okhttp3.Headers;
import okhttp3.RequestBody;

/**
 * IMPORTANT: gandalf data model!
 */
public final class Event implements Trackable {
    public static final int PRIORITY_HIGH = 10;
    public static final int PRIORITY_NORMAL = 5;
    public static final int PRIORITY_LOW = 1;

    private static final String PARAMS_KEY = "params";

    private static final Gson gson = new Gson();
    /**
     * Computed once when the class loads, so every event built in this process carries the same
     * start_id.
     */
    static final String SESSION_ID = GsonFactory.startId();

    private Map<String, Object> params;
    private boolean realTime;
    private boolean testing;
    private int priority;
    private BodyWriter<Event> bodyWriter;
    private Headers headers;
    private String serverUrl;
    private EventType type;

    /**
     * New events are queued normally: they are not real-time, not testing, have normal priority,
     * and are of unknown type until a factory sets one.
     */
    private Event(Map<String, Object> params) {
        this.params = params;
        this.realTime = false;
        this.testing = false;
        this.priority = PRIORITY_NORMAL;
        this.type = EventType.UNKNOWN;
    }

    public static Event create(Map<String, Object> params) {
        return new Event(params);
    }

    /**
     * Params come from newEventParams, so the type is stored both in the map under "type" and in
     * the field that isAllowed checks.
     */
    public static Event forType(EventType type) {
        return new Event(newEventParams(type)).setType(type);
    }

    private Event setType(EventType type) {
        this.type = type;
        return this;
    }

    public boolean isAllowed() {
        return RemoteControl
                .getPermittedEventTypes()
                .contains(type);
    }

    public Event addParams(Map<String, Object> params) {
        // Null or empty input changes nothing; otherwise incoming entries overwrite existing keys
        // of the same name.
        if (params != null && params.size() > 0) {
            if (this.params == null) {
                this.params = new HashMap<>();
            }
            this.params.putAll(params);
        }
        return this;
    }

    public Event put(String key, Object value) {
        if (this.params == null) {
            this.params = new HashMap<>();
        }
        this.params.put(key, value);
        return this;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public boolean isRealTime() {
        return realTime;
    }

    public Event setRealTime(boolean realTime) {
        // Once the flag is true it stays true; passing false afterwards has no effect.
        this.realTime = realTime || this.realTime;
        return this;
    }

    public boolean isTesting() {
        return testing;
    }

    public Event setTesting(boolean testing) {
        this.testing = testing;
        return this;
    }

    public Event setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Unlike addParams, this checks keys one at a time. The first key already present is logged
     * and makes the method return false, while keys merged before it remain in the map.
     */
    public boolean mergeParams(Map<String, Object> params) {
        if (params != null) {
            for (String s : params.keySet()) {
                if (this.params.containsKey(s)) {
                    Logger2.log(FrameworkApp.TRACKER.getAppName(), "duplicated key for log + [" + s + "]");
                    return false;
                }

                this.params.put(s, params.get(s));
            }
        }
        return true;
    }

    public Event setHeaders(Headers headers) {
        this.headers = headers;
        return this;
    }

    public Event setBodyWriter(BodyWriter<Event> writer) {
        this.bodyWriter = writer;
        return this;
    }

    @Override
    public String serverUrl() {
        return this.serverUrl;
    }

    @Override
    public boolean immediate() {
        // Only exactly PRIORITY_HIGH counts, so an event with priority 11 and neither flag set is
        // stored like a normal event rather than uploaded at once.
        return isRealTime() || isTesting() || getPriority() == PRIORITY_HIGH;
    }

    @Override
    public RequestBody body() {
        // Returns null when no writer is set, which makes the uploader fall back to serialize.
        return (this.bodyWriter == null) ? null : this.bodyWriter.toRequestBody(this);
    }

    @Override
    public Headers headers() {
        return this.headers;
    }

    @Override
    public String serialize() {
        return gson.toJson(Event.wrapPayload(this.params));
    }

    /**
     * Example: params {id: 7} serialize to a JSON object whose app_name is the package name and
     * whose log holds {id: 7}.
     */
    public static Map<String, Object> wrapPayload(Map event) {
        Map<String, Object> map = new HashMap<>();
        map.put("app_name", Gandalf.getApplication().getPackageName());
        map.put("log", event);
        return map;
    }

    static Map<String, Object> baseParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("device_id", DeviceInfo.deviceId());
        params.put("foundation_device_id", DeviceInfo.foundationDeviceId());
        params.put("start_id", SESSION_ID);
        return params;
    }

    public static Map<String, Object> newEventParams(EventType eventType) {
        Map<String, Object> params = baseParams();
        params.put("id", GsonFactory.nextId());
        // The uuid is random for each event, so events remain distinct even when their timestamps
        // match.
        params.put("uuid", UUID.randomUUID().toString());
        // timestamp holds whole seconds and timestamp_ms holds milliseconds; each comes from its
        // own clock read.
        params.put("timestamp", currentTimeSeconds());
        params.put("timestamp_ms", System.currentTimeMillis());
        params.put("type", eventType.getType());
        params.put("network_type", DeviceInfo.networkName());
        // caller defaults to the host package name; debug and framework events overwrite it
        // afterwards.
        params.put("caller", Gandalf.getApplication().getPackageName());
        return params;
    }

    private static Map<String, Object> deviceInfoParams() {
        // Starts from the device info map rather than baseParams and adds its own id, type,
        // timestamps and start_id. Here caller is the tracker's app name, not the package name.
        Map<String, Object> params = DeviceInfo.deviceInfoMap();
        params.put("id", GsonFactory.nextId());
        params.put("client_version", AppInfo.versionName());
        params.put("type", EventType.DEVICE_INFO.getType());
        params.put("timestamp", currentTimeSeconds());
        params.put("timestamp_ms", System.currentTimeMillis());
        params.put("caller", FrameworkApp.TRACKER.getAppName());
        params.put("start_id", SESSION_ID);
        return params;
    }

    public static long currentTimeSeconds() {
        // Integer division truncates: 1999 ms gives 1 s.
        return System.currentTimeMillis() / 1000L;
    }

    /**
     * The debug payload is stored as given, without URL encoding.
     */
    public static Event debug(String caller, String debugName, Object params) {
        return Event.forType(EventType.DEBUG)
                .put("caller", caller)
                .put("debugName", debugName)
                .put(PARAMS_KEY, params);
    }

    public static Event deviceInfo() {
        // Uses create, so the params are exactly those from deviceInfoParams; the type is set
        // afterwards so that isAllowed can check it.
        return create(deviceInfoParams()).setType(EventType.DEVICE_INFO);
    }

    public static Event response(
            String url,
            Gandalf.HttpMethod method,
            int httpCode,
            int timeSpent,
            long responseLength,
            String responseString,
            Map<String, Object> params
    ) {
        // As with request, page and event, the caller's params are URL-encoded in place through
        // encodeParams; error, debug and framework payloads are stored unencoded.
        return Event.forType(EventType.RESPONSE)
                .put("url", url)
                .put("method", method.toString())
                .put("http_code", httpCode)
                .put("time_spent", timeSpent)
                .put("response_length", responseLength)
                .put("response_string", responseString)
                .put(PARAMS_KEY, encodeParams(params));
    }

    public static Event request(
            String url,
            Gandalf.HttpMethod method,
            int httpCode,
            int timeSpent,
            long responseLength,
            Map<String, Object> params
    ) {
        return Event.forType(EventType.REQUEST)
                .put("url", url)
                .put("method", method.toString())
                .put("http_code", httpCode)
                .put("time_spent", timeSpent)
                .put("response_length", responseLength)
                .put(PARAMS_KEY, encodeParams(params));
    }

    public static Event page(String pageName, Map<String, Object> params) {
        return Event.forType(EventType.PAGE)
                .put("page_name", pageName)
                .put("client_version", AppInfo.versionName())
                .put("platform", DeviceInfo.platform())
                .put(PARAMS_KEY, encodeParams(params));
    }

    public static Event event(String eventId, String pageName, Map<String, Object> params) {
        return Event.forType(EventType.EVENT)
                .put("event_id", eventId)
                .put("page_name", pageName)
                .put("client_version", AppInfo.versionName())
                .put("platform", DeviceInfo.platform())
                .put(PARAMS_KEY, encodeParams(params));
    }

    public static Event error(String name, Map<String, Object> params) {
        return Event.forType(EventType.ERROR)
                .put("name", name)
                .put(PARAMS_KEY, params);
    }

    public static Event webUrl(String url, int timeSpentMills) {
        return Event.forType(EventType.WEB_URL)
                .put("url", url)
                .put("time_spent_mills", timeSpentMills);
    }

    public static Event framework(FrameworkApp caller, String name, Map map) {
        return Event.forType(EventType.FRAMEWORK)
                .put("caller", caller.getAppName())
                .put("name", name)
                .put(PARAMS_KEY, map);
    }

    public static Event devError(FrameworkApp caller, String description) {
        Map<String, Object> params = new HashMap<>();
        List<String> stacktraces = new ArrayList<>();
        String packageName = Gandalf.class.getPackage().getName();

        // Frames from this library's package and its subpackages are skipped, and collection stops
        // at the first Android framework frame. The list therefore holds the app frames between
        // the library and the framework, innermost first.
        for (StackTraceElement stackTraceElement : new Throwable().getStackTrace()) {
            String className = stackTraceElement.getClassName();
            if (className.startsWith(packageName)) {
                continue;
            }

            if (className.startsWith("android.") || className.startsWith("com.android.")) {
                break;
            } else {
                stacktraces.add(stackTraceElement.toString());
            }
        }

        params.put("description", description);
        params.put("stacktraces", stacktraces);
        // Sent as a framework event named dev_error, with the description and the collected frames
        // as params.
        return framework(caller, "dev_error", params);
    }

    /**
     * Modifies the given map in place and returns it. String values are URL-encoded as UTF-8,
     * nested maps are handled recursively and other values are kept, so {q: "a b"} becomes {q:
     * "a+b"}.
     */
    private static Map<String, Object> encodeParams(Map<String, Object> params) {
        if (params == null) {
            return null;
        } else {
            try {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    if (entry.getValue() instanceof String) {
                        entry.setValue(URLEncoder.encode((String) entry.getValue(), "utf-8"));
                    } else if (entry.getValue() instanceof Map) {
                        entry.setValue(Event.encodeParams((Map<String, Object>) entry.getValue()));
                    }
                }
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is always supported, so this wrapping only satisfies the checked
                // exception.
                throw new RuntimeException(e);
            }
            return params;
        }
    }

    @Override
    public String toString() {
        // Headers and the body writer are left out of the text.
        return "Event{" +
                "params=" + params +
                ", isRealTime=" + realTime +
                ", isTesting=" + testing +
                ", priority=" + priority +
                ", serverUrl='" + serverUrl + '\'' +
                ", type=" + type +
                '}';
    }
}
