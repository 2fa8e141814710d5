/*
 * Each put adds a key, cost and extra entry to the current list. When the running sum of costs
 * reaches the limit, the whole list is swapped out and sent through Gandalf.sendEventWithPolicy,
 * and the sum starts over at 0.
 */
package me.ele.gandalf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.foundation.FrameworkApp;

/**
 * Collects timings (network requests, image loads) and sends them as one framework event, named
 * after the cache, once their summed cost reaches the limit.
 */
class EventCache {

    private final String name;
    private long limit;
    private long total;
    private List<Map<String, Object>> entries = new ArrayList<>();

    EventCache(String name, long limit) {
        this.name = name;
        this.limit = limit;
    }

    synchronized void setLimit(long limit) {
        this.limit = limit;
    }

    void put(String key, long cost, Map<String, Object> extra) {
        List<Map<String, Object>> full = null;
        synchronized (this) {
            Map<String, Object> entry = new HashMap<>();
            entry.put("key", key);
            entry.put("cost", cost);
            entry.put("extra", extra);
            entries.add(entry);
            total += cost;
            // With limit 1000, costs 400 then 700 give a total of 1100, so both entries go out
            // together; a limit of 0 or less sends every entry alone.
            if (total >= limit) {
                full = entries;
                entries = new ArrayList<>();
                total = 0;
            }
        }
        // Sending happens outside the lock, so other threads can add to the fresh list meanwhile.
        if (full != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("entries", full);
            Gandalf.sendEventWithPolicy(Event.framework(FrameworkApp.TRACKER, name, params));
        }
    }
}
