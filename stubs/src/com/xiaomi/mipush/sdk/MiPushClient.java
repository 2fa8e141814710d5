// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk), which no registry serves. Plain: it registers nothing and delivers nothing unless called.
package com.xiaomi.mipush.sdk;

import android.content.Context;

/**
 * Records what it is given; nothing is registered with any server.
 */
public class MiPushClient {
    public static String appId;
    public static String appKey;
    public static String alias;
    public static boolean paused;

    public static void registerPush(Context context, String appId, String appKey) {
        MiPushClient.appId = appId;
        MiPushClient.appKey = appKey;
    }

    public static void resumePush(Context context, String category) {
        paused = false;
    }

    public static void pausePush(Context context, String category) {
        paused = true;
    }

    public static void setAlias(Context context, String alias, String category) {
        MiPushClient.alias = alias;
    }
}
