/*
 * Keeps named integer counters in a private SharedPreferences file, so they persist across
 * launches. Tracking code increments them, and the foreground report reads and clears the whole
 * set at once.
 */
package me.ele.gandalf;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

class Counter {
    static final String TRACK_COUNT_KEY = "TrackCount";
    static final String TRACK_COUNT = "trackCount";
    static final String WRITE_COUNT = "writeCount";
    static final String SUCCESS_COUNT = "successCount";
    static final String UPLOAD_COUNT = "trackUploadCount";
    static final String SEND_REQUEST_COUNT = "sendFileRequestCount";

    private static final Counter INSTANCE = new Counter();

    private SharedPreferences prefs;

    /**
     * If the application is not available when the singleton is built, prefs stays null and every
     * later call becomes a no-op or returns zero.
     */
    private Counter() {
        Context context = Gandalf.getApplication();
        if (context != null) {
            prefs = context.getSharedPreferences("Gandalf_Counter", Context.MODE_PRIVATE);
        }
    }

    public static void increment(String key) {
        Counter.add(key, 1);
    }

    /**
     * synchronized keeps the read-add-write atomic between concurrent add and snapshotAndReset
     * calls. get does not take the lock.
     */
    public static synchronized void add(String key, int amount) {
        if (INSTANCE.prefs != null) {
            // A missing key reads as 0, so the first add of 3 stores 3.
            int count = INSTANCE.prefs.getInt(key, 0) + amount;
            INSTANCE.prefs.edit()
                    .putInt(key, count)
                    .apply();
        }
    }

    public static int get(String key) {
        int count = 0;
        if (INSTANCE.prefs != null) {
            count = INSTANCE.prefs.getInt(key, 0);
        }
        return count;
    }

    public static synchronized Map snapshotAndReset() {
        Map counters;
        if (INSTANCE.prefs != null) {
            // All counters are returned together and then cleared, so each report covers only the
            // counts added since the previous one.
            counters = INSTANCE.prefs.getAll();
            INSTANCE.prefs.edit()
                    .clear()
                    .apply();
        } else {
            counters = new HashMap();
        }

        return counters;
    }
}
