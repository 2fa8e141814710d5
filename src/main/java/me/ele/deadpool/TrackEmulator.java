package me.ele.deadpool;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import me.ele.gandalf.risk.CollectionReporter;

/**
 * Entry point of the risk SDK: callers append their fields, then startDeadpool reports them through
 * Gandalf's CollectionReporter, under "extraMap" (its gps, order_id and restaurant_id become X-Shard
 * headers). The collectors beside this class and RiskReporter are not run: they take their keys,
 * commands and URLs from StringDecoder, which is not in the build (see README).
 */
public class TrackEmulator {

    private static final String EXTRA_MAP = "extraMap";

    private static TrackEmulator instance;

    private final Map<String, Object> extraMap = new LinkedHashMap<>();

    private TrackEmulator() {
    }

    public static synchronized TrackEmulator getInstance(Context context) {
        if (instance == null) {
            instance = new TrackEmulator();
        }
        return instance;
    }

    public synchronized void appendExtraMap(Map<String, Object> map) {
        extraMap.putAll(map);
    }

    /**
     * Reports the fields appended since the last report; the upload runs on Gandalf's threads.
     */
    public void startDeadpool(Context context) {
        Map<String, Object> state = new LinkedHashMap<>();
        synchronized (this) {
            state.put(EXTRA_MAP, new LinkedHashMap<>(extraMap));
            extraMap.clear();
        }
        CollectionReporter.report(state);
    }
}
