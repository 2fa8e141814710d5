package me.ele.utils;

import android.content.SharedPreferences;

import me.ele.foundation.AppInfo;
import me.ele.storage.SpFactory;

/**
 * Process-wide string store backed by one preferences file of the application context.
 */
public class KeyValueStore {

    private static final String PREFS_NAME = "me.ele.key_value_store";

    private KeyValueStore() {
    }

    private static SharedPreferences prefs() {
        return SpFactory.getPrefs(AppInfo.getContext(), PREFS_NAME, 0);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    /**
     * A null value removes the key.
     */
    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
