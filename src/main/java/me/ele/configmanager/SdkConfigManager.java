/*
 * Keeps two parsed SDK config documents: sdkParam for production (testMode false) and sdkData for
 * testMode true. Each is loaded lazily from ConfigStorage and replaced by setConfig, which also
 * persists the raw string. getConfig returns the section named after an SDK from the chosen
 * document. The class also holds the SDK name-to-version map that ConfigUpdater sends with each
 * request.
 */
package me.ele.configmanager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import me.ele.log.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提供每个 Sdk 独自的配置项
 * <br></br>
 */
public class SdkConfigManager {

    private static final String TAG = "SdkConfigManager";

    private final ConfigStorage storage;

    /**
     * Plain HashMap filled by init; getSdkVersions exposes a live read-only view of it.
     */
    private final Map<String, String> sdkVersions;

    private OnlineConfig testConfig;

    private OnlineConfig prodConfig;

    public SdkConfigManager(ConfigStorage storage) {
        sdkVersions = new HashMap<>();
        this.storage = storage;
    }

    public void putVersion(String sdkName, String sdkVersion) {
        sdkVersions.put(sdkName, sdkVersion);
    }

    public void removeVersion(String sdkName) {
        sdkVersions.remove(sdkName);
    }

    /**
     * Synchronized with setConfig so a lazy load cannot race a replacement; a null stored string
     * parses to EMPTY, which stays cached until setConfig.
     */
    public synchronized OnlineConfig getConfig(String sdkName, boolean testMode) {
        if (!testMode) {
            if (prodConfig == null) {
                prodConfig = parseConfig(storage.getSdkConfig(false));
            }
            // Example: for PAY this returns the object under me.ele.sdk.pay, or a wrapper with no
            // JSON if that key is absent.
            return prodConfig.getSection(sdkName);
        } else {
            if (testConfig == null) {
                testConfig = parseConfig(storage.getSdkConfig(true));
            }
            return testConfig.getSection(sdkName);
        }
    }

    public synchronized void setConfig(String param, boolean testMode) {
        if (!testMode) {
            prodConfig = parseConfig(param);
        } else {
            testConfig = parseConfig(param);
        }
        // The raw string is saved even when null or malformed, so the same EMPTY result is rebuilt
        // after a restart.
        storage.saveSdkConfig(param, testMode);
    }

    public Map<String, String> getSdkVersions() {
        return Collections.unmodifiableMap(sdkVersions);
    }

    private static OnlineConfig parseConfig(String jsonBody) {
        JSONObject configObject = null;

        if (jsonBody != null) {
            try {
                configObject = new JSONObject(jsonBody);
            } catch (JSONException e) {
                Logger2.logError(TAG, "got malformed json", e);
            }
        }

        if (configObject == null) {
            return OnlineConfig.EMPTY;
        }

        return new OnlineConfig(configObject);
    }
}
