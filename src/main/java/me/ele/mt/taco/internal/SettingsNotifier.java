/*
 * Holds one process-wide key/value pair in static fields and broadcasts it to registered listeners
 * when it changes. Callers register listeners with addListener, then setKeyAndValue replaces the
 * pair and calls each listener in registration order only if the key or the value differs from the
 * stored one.
 */
package me.ele.mt.taco.internal;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SettingsNotifier {
    private static List<Listener> listeners = new ArrayList<>();

    private static String key;
    private static String value;

    public static void addListener(Listener listener) {
        if (listener == null) throw new NullPointerException();
        listeners.add(listener);
    }

    public static boolean setKeyAndValue(String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) throw new IllegalArgumentException();

        // The first call always counts as a change because both stored fields start null and
        // equals(null) is false; setting ("a","1") twice in a row notifies listeners only once.
        boolean changed = !key.equals(SettingsNotifier.key) || !value.equals(SettingsNotifier.value);
        SettingsNotifier.key = key;
        SettingsNotifier.value = value;
        if (changed) notifyListeners(key, value);
        return changed;
    }

    private static void notifyListeners(String key, String value) {
        for (Listener listener : listeners) {
            listener.onChanged(key, value);
        }
    }

    public interface Listener {
        void onChanged(@NonNull String key, @NonNull String value);
    }
}
