/*
 * Holds the Application passed in by AppFoundation.init and answers questions about the app from
 * it: the package name as app id, version name and code from the package manager, and the channel
 * from manifest meta-data. Many methods are aliases of one getter, so getBuildNo, appBuildNo and
 * getBuildNumber all return getVersionCode. Every getter other than the context ones reads the
 * stored application, so init must have run first.
 */
package me.ele.foundation;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Facts about the running app, available once AppFoundation.init has handed over the
 * application. Before that, context() is null.
 */
public class AppInfo {

    /**
     * Manifest meta-data naming the distribution channel.
     */
    private static final String CHANNEL_META_KEY = "CHANNEL";
    /**
     * Returned by channel() when the manifest has no CHANNEL entry or the package lookup fails.
     */
    private static final String DEFAULT_CHANNEL = "official";

    private static Application application;

    private AppInfo() {
    }

    /**
     * Package-private so that only code in this package, such as AppFoundation, sets the
     * application; a second call replaces it.
     */
    static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static Context context() {
        return getContext();
    }

    public static String getPackageName() {
        return application.getPackageName();
    }

    /**
     * The app is known to the services by its package name.
     */
    public static String getAppId() {
        return getPackageName();
    }

    public static String appId() {
        return getAppId();
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        // Falls back to an empty string both when the package lookup fails and when the manifest
        // sets no versionName.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String versionName() {
        return getVersionName();
    }

    public static String getAppVersion() {
        return getVersionName();
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static int versionCode() {
        return getVersionCode();
    }

    /**
     * The build number is the version code.
     */
    public static int getBuildNumber() {
        return getVersionCode();
    }

    public static int getBuildNo() {
        return getVersionCode();
    }

    public static int appBuildNo() {
        return getVersionCode();
    }

    /**
     * The CHANNEL meta-data of the manifest, "official" without one.
     */
    public static String channel() {
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // The value is read with get and String.valueOf because meta-data may be stored as a
            // number, so a numeric channel 1001 becomes "1001".
            if (metaData != null && metaData.get(CHANNEL_META_KEY) != null) {
                return String.valueOf(metaData.get(CHANNEL_META_KEY));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return DEFAULT_CHANNEL;
    }

    /**
     * Flag 0 asks only for the basic package info, which holds versionName and versionCode; null
     * tells callers to use their defaults.
     */
    private static PackageInfo packageInfo() {
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
