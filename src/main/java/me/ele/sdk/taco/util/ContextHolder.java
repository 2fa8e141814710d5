/*
 * Holds the application context given at init and falls back to AppInfo's context when none was
 * set.
 */
package me.ele.sdk.taco.util;

import android.content.Context;

import me.ele.foundation.AppInfo;

public class ContextHolder {
    private static Context appContext;

    public static void setContext(Context ctx) {
        appContext = ctx;
    }

    public static Context getContext() {
        return appContext != null? appContext: AppInfo.getContext();
    }
}
