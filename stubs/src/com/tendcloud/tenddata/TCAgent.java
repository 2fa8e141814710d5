// Stand-in for TalkingData's analytics SDK (com.tendcloud.tenddata.TCAgent), which no registry serves.
// It sends nothing: it records what the app gives it (init, events, page starts and ends) in memory
// and writes each record to the Android log, so the app's code runs as with the real SDK.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TCAgent {
    private static final String TAG = "TCAgent";
    static final List<String> records = new ArrayList<String>();

    private static void record(String line) {
        synchronized (records) {
            records.add(line);
        }
        Log.d(TAG, line);
    }

    public static void init(Context context, String appId, String channelId) {
        record("init " + appId + " " + channelId);
    }

    public static void setReportUncaughtExceptions(boolean enabled) {
        record("reportUncaughtExceptions " + enabled);
    }

    public static void onEvent(Context context, String eventId) {
        record("event " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        record("event " + eventId + " " + label);
    }

    public static void onPageStart(Context context, String pageName) {
        record("pageStart " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        record("pageEnd " + pageName);
    }
}
