/*
 * Keeps a per-thread map of named values, so values written on one thread are invisible to others.
 * Every method reaches the calling thread's map through one lazily created ThreadLocal, and the
 * map itself appears on the first put or clear. snapshot copies the map, and the typed getters all
 * funnel into get, which falls back to the default when the key is absent or maps to null.
 */
package me.ele.skynet.support.context;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ThreadLocalContext {
    private static volatile ThreadLocal<Map<String, Object>> threadStore;

    /**
     * Double-checked locking: the volatile field makes a thread that sees it non-null also see a
     * fully built ThreadLocal, and the lock stops two threads from installing different stores.
     */
    private static ThreadLocal<Map<String, Object>> getStore() {
        if (threadStore == null) {
            synchronized (ThreadLocalContext.class) {
                if (threadStore == null) {
                    threadStore = new ThreadLocal<>();
                }
            }
        }
        return threadStore;
    }

    public static void clear() {
        Map<String, Object> store = getStore().get();
        // Clearing before any put installs an empty map, so later puts reuse it.
        if (store == null) getStore().set(new LinkedHashMap<String, Object>());
        else store.clear();
    }

    public static Map<String, Object> snapshot() {
        Map<String, Object> store = getStore().get();
        return store == null ? new LinkedHashMap<String, Object>() : new LinkedHashMap<>(store);
    }

    public static int getInt(String key, int defaultValue) {
        return get(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return get(key, defaultValue);
    }

    public static float getFloat(String key, float defaultValue) {
        return get(key, defaultValue);
    }

    public static double getDouble(String key, double defaultValue) {
        return get(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return get(key, defaultValue);
    }

    public static char getChar(String key, char defaultValue) {
        return get(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return get(key, defaultValue);
    }

    public static byte getByte(String key, byte defaultValue) {
        return get(key, defaultValue);
    }

    /**
     * The cast is unchecked, so a value of another type fails where the caller uses it: getInt on
     * a stored String throws ClassCastException inside getInt.
     */
    public static <T> T get(String key, T defaultValue) {
        Map<String, Object> store = getStore().get();
        if (store != null) {
            Object value = store.get(key);
            if (value != null) {
                defaultValue = (T) value;
            }
        }
        return defaultValue;
    }

    public static void put(String key, Object value) {
        Map<String, Object> store = getStore().get();
        if (store == null) {
            store = new HashMap<>();
            getStore().set(store);
        }
        store.put(key, value);
    }
}
