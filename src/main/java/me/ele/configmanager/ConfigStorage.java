/*
 * Persists online config strings in one SharedPreferences file, adding _test or _prod to every key
 * according to the current test mode. App config, config version and the sdkParam copy are read
 * back only while the stored app version equals the running one. An upgrade therefore makes them
 * read as null until a new reply is saved. The sdkData copy is not checked this way. Writes go
 * through apply.
 */
package me.ele.configmanager;

import android.content.Context;
import android.content.SharedPreferences;

import me.ele.foundation.AppInfo;
import me.ele.storage.SpFactory;

/**
 * 管理线上配置参数的保存与恢复
 * <br></br>
 */
class ConfigStorage {

    private static final String CONFIG_VERSION_KEY = "config_version";

    private static final String APP_VERSION_KEY = "app_version";

    private static final String APP_CONFIG_KEY = "app_config";

    private static final String SDK_CONFIG_KEY = "sdk_config";

    private static final String PARAM_SDK_CONFIG_KEY = "param_sdk_config";

    private final SharedPreferences prefs;

    /**
     * Changed through setTestMode; buildKey reads it on each call, so switching moves all later
     * reads and writes to the other key set.
     */
    private boolean testMode;


    public ConfigStorage(Context context, boolean testMode) {
        prefs = SpFactory.getPrefs(context, "config_manager", Context.MODE_PRIVATE);
        this.testMode = testMode;
    }

    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    public String getConfigVersion() {
        String appVersion = readValue(APP_VERSION_KEY);
        // 判断App版本是否升级
        if (!AppInfo.getAppVersion().equals(appVersion)) {
            return null;
        }
        return readValue(CONFIG_VERSION_KEY);
    }

    public String getAppConfig() {
        String appVersion = readValue(APP_VERSION_KEY);
        //判断App版本是否升级
        if (!AppInfo.getAppVersion().equals(appVersion)) {
            return null;
        }
        return readValue(APP_CONFIG_KEY);
    }

    /**
     * sdkMode true selects the sdkData entry, read without any app-version check; false selects
     * sdkParam, checked like the app config.
     */
    public String getSdkConfig(boolean sdkMode) {
        if (sdkMode) {
            return readValue(SDK_CONFIG_KEY);
        }

        String appVersion = readValue(APP_VERSION_KEY);
        if (!AppInfo.getAppVersion().equals(appVersion)) {
            return null;
        }
        return readValue(PARAM_SDK_CONFIG_KEY);
    }

    public void saveSdkConfig(String value, boolean sdkMode) {
        String key = sdkMode ? SDK_CONFIG_KEY : PARAM_SDK_CONFIG_KEY;
        prefs.edit().putString(buildKey(key), value).apply();
    }

    public void saveConfig(String configVersion, String appVersion, String configValue) {
        // Version, app version and body are written in one editor, so they are applied together.
        prefs.edit()
                .putString(buildKey(CONFIG_VERSION_KEY), configVersion)
                .putString(buildKey(APP_VERSION_KEY), appVersion)
                .putString(buildKey(APP_CONFIG_KEY), configValue)
                .apply();
    }

    private String readValue(String key) {
        return prefs.getString(buildKey(key), null);
    }

    private String buildKey(String key) {
        // Example: with testMode true, app_config becomes app_config_test.
        return key + (testMode ? "_test" : "_prod");
    }
}
