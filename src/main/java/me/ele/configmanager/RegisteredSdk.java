/*
 * Lists the SDKs that take part in online config. Each entry pairs the section name used in the
 * config JSON with the package whose BuildConfig holds its version. getVersion reads that version
 * by reflection once and caches it, and from maps a FrameworkApp value to its SDK.
 */
package me.ele.configmanager;

import me.ele.foundation.FrameworkApp;
import me.ele.log.Logger2;

public enum RegisteredSdk {
    GANDALF("me.ele.sdk.gandalf", "me.ele.gandalf"),
    CONFIG_MANAGER("me.ele.sdk.configmanager", "me.ele.configmanager"),
    ABTESTING("me.ele.sdk.abtesting", "me.ele.abtesting"),
    UPGRADE_MANAGER("me.ele.sdk.upgrademanager", "me.ele.upgrademanager"),
    LOCATION("me.ele.sdk.location", "me.ele.location"),
    PAY("me.ele.sdk.pay", "me.ele.pay"),
    PUSH("me.ele.sdk.push", "me.ele.push"),
    IMAGE_URL_MANAGER("me.ele.sdk.imageurlmanager", "me.ele.imageurlmanager"),
    HTTP_DNS("me.ele.sdk.httpdns", "me.ele.httpdns"),
    USER_ACCOUNT("me.ele.sdk.useraccount", "me.ele.useraccount"),
    SKYNET("me.ele.sdk.skynet", "me.ele.skynet"),
    /**
     * No FrameworkApp value maps to this entry in from, so only values() or direct use reaches it.
     */
    ANDURIL_PATCH("me.ele.sdk.andurilpatch", "me.ele.patch");

    private static final String TAG = "RegisteredSdk";
    private final String name;
    private final String packagePrefix;

    private String version;

    RegisteredSdk(String name, String packagePrefix) {
        this.name = name;
        this.packagePrefix = packagePrefix;
    }

    public String getSdkName() {
        return name;
    }

    public String getVersion() {
        // Cached lazily; a failed lookup caches an empty string, so the reflection is not retried
        // and init skips this SDK.
        if (version == null) {
            try {
                // Loads packagePrefix plus .BuildConfig, e.g. me.ele.pay.BuildConfig for PAY, and
                // reads its static VERSION_NAME field.
                version = (String) Class.forName(packagePrefix + ".BuildConfig").getField("VERSION_NAME").get(null);
            } catch (Exception e) {
                Logger2.logError(TAG, "can't get version", e);
                version = "";
            }
        }
        return version;
    }

    /**
     * TRACKER maps to GANDALF, and each other listed value maps to the entry of the same name; APP
     * and any unlisted value reach the AssertionError, and a null app fails in the switch with
     * NullPointerException.
     */
    public static RegisteredSdk from(FrameworkApp app) {
        switch (app) {
            case TRACKER:
                return GANDALF;
            case CONFIGMANAGER:
                return CONFIG_MANAGER;
            case ABTESTING:
                return ABTESTING;
            case UPGRADE_MANAGER:
                return UPGRADE_MANAGER;
            case LOCATION:
                return LOCATION;
            case PAY:
                return PAY;
            case PUSH:
                return PUSH;
            case IMAGE_URL_MANAGER:
                return IMAGE_URL_MANAGER;
            case HTTP_DNS:
                return HTTP_DNS;
            case USER_ACCOUNT:
                return USER_ACCOUNT;
            case SKYNET:
                return SKYNET;
        }
        throw new AssertionError();
    }
}
