// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk), which no registry serves. Plain: it registers nothing and delivers nothing unless called.
package com.meizu.cloud.pushsdk;

import android.content.Context;

/**
 * Records what it is given; no push id is ever issued, so getPushId stays null until a caller sets
 * pushId.
 */
public class PushManager {
    public static String pushId;
    public static String appId;
    public static String appKey;
    public static String alias;
    public static boolean switchedOn;

    public static String getPushId(Context context) {
        return pushId;
    }

    public static void register(Context context, String appId, String appKey) {
        PushManager.appId = appId;
        PushManager.appKey = appKey;
    }

    public static void switchPush(Context context, String appId, String appKey, String pushId, boolean on) {
        switchedOn = on;
    }

    public static void subScribeAlias(Context context, String appId, String appKey, String pushId, String alias) {
        PushManager.alias = alias;
    }
}
