/*
 * Persists the downloaded release's version and build number, plus a longitude and a latitude, in
 * a private SharedPreferences file named after the app package. Writes use apply, so they are
 * saved in the background, while a read straight afterwards already sees the new value in memory.
 */
package me.ele.upgrademanager;

import android.content.Context;
import android.content.SharedPreferences;

class UpgradePrefs {

    private static final String SP_NAME = "_upgrade_sp_cache";

    private static final String KEY_VERSION = "version";
    private static final String KEY_BUILD_NO = "build_no";
    private static final String KEY_LONGITUDE = "longitude";
    private static final String KEY_LATITUDE = "latitude";

    private SharedPreferences preferences;

    public UpgradePrefs(Context context) {
        // The file name is the package name followed by the suffix, so package p.q uses
        // p.q_upgrade_sp_cache.
        preferences = context.getSharedPreferences(context.getPackageName() +SP_NAME, Context.MODE_PRIVATE);
    }

    public String getVersion() {
        // Returns an empty string when nothing has been saved yet.
        return preferences.getString(KEY_VERSION, "");
    }

    public void setVersion(String version) {
        preferences.edit().putString(KEY_VERSION, version).apply();
    }

    public String getBuildNo() {
        return preferences.getString(KEY_BUILD_NO, "");
    }

    public void setBuildNo(String buildNo) {
        preferences.edit().putString(KEY_BUILD_NO, buildNo).apply();
    }

    public void setLongitude(double longitude) {
        // SharedPreferences has no double type, so the exact bit pattern is stored as a long and
        // restored by longBitsToDouble. The default of 0 bits reads back as 0.0.
        preferences.edit().putLong(KEY_LONGITUDE, Double.doubleToRawLongBits(longitude)).apply();
    }

    public double getLongitude() {
        return Double.longBitsToDouble(preferences.getLong(KEY_LONGITUDE, 0));
    }

    public void setLatitude(double latitude) {
        preferences.edit().putLong(KEY_LATITUDE, Double.doubleToRawLongBits(latitude)).apply();
    }

    public double getLatitude() {
        return Double.longBitsToDouble(preferences.getLong(KEY_LATITUDE, 0));
    }

}
