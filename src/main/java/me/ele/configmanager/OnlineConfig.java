/*
 * Wraps a possibly null JSONObject and answers typed lookups with the caller's default whenever
 * the JSON, the key or a usable value is missing. getSection returns a wrapper over a nested
 * object, so chained lookups on absent sections also fall back to defaults.
 */
package me.ele.configmanager;

import org.json.JSONObject;

public class OnlineConfig {

    /**
     * Shared instance with no JSON, returned for absent or malformed data.
     */
    public static final OnlineConfig EMPTY = new OnlineConfig(null);

    JSONObject json;

    OnlineConfig(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJson() {
        return json;
    }

    public String getString(String key, String defaultValue) {
        return json != null ? json.optString(key, defaultValue) : defaultValue;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return json != null ? json.optBoolean(key, defaultValue) : defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        return json != null ? json.optInt(key, defaultValue) : defaultValue;
    }

    public long getLong(String key, long defaultValue) {
        return json != null ? json.optLong(key, defaultValue) : defaultValue;
    }

    public double getDouble(String key, double defaultValue) {
        return json != null ? json.optDouble(key, defaultValue) : defaultValue;
    }

    public OnlineConfig getSection(String section) {
        // A missing or non-object section gives a wrapper holding null, not EMPTY, but its getters
        // behave the same way.
        return json != null ? new OnlineConfig(json.optJSONObject(section)) : EMPTY;
    }

    @Override
    public String toString() {
        return "OnlineConfig{" + "jsonObject=" + json + '}';
    }
}
