// Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves. Plain: it registers nothing and delivers nothing unless called.
package com.igexin.sdk;

import android.content.Context;

/**
 * Records what it is given; no push service is started.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public Class<?> serviceClass;
    public Class<?> intentServiceClass;
    public String alias;
    public boolean pushOn;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> userServiceClass) {
        serviceClass = userServiceClass;
    }

    public void registerPushIntentService(Context context, Class<?> userIntentService) {
        intentServiceClass = userIntentService;
    }

    public boolean bindAlias(Context context, String alias) {
        this.alias = alias;
        return true;
    }

    public void turnOnPush(Context context) {
        pushOn = true;
    }

    public void turnOffPush(Context context) {
        pushOn = false;
    }
}
