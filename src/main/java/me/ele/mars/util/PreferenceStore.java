/*
 * Persists login data, user choices and cached server config in one private SharedPreferences
 * file, with a static getter and setter for each key. Objects such as the city, location, user
 * info, login params, pay password config and hot city list are written as Gson JSON strings and
 * parsed back on read. The remaining values are stored as plain strings or a boolean. All methods
 * share one preferences instance and one editor, and each write is committed before its setter
 * returns, so the matching getter sees the new value at once.
 */
package me.ele.mars.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import me.ele.mars.android.AppContext;
import me.ele.mars.model.City;
import me.ele.mars.model.FilterListModel;
import me.ele.mars.model.LocationModel;
import me.ele.mars.model.PswConfigModel;
import me.ele.mars.model.UserInfo;
import me.ele.mars.model.request.LoginParams;

public class PreferenceStore {
    /**
     * Key names of the entries in the preferences file; renaming one leaves values already stored
     * under the old name unreachable.
     */
    static final String KEY_TOKEN = "prefs_set_token";
    static final String KEY_CITY = "prefs_set_city";
    static final String KEY_LOCATION = "prefs_set_location";
    static final String KEY_CITY_CONFIG = "prefs_set_city_config";
    static final String KEY_FILTER_CONFIG = "prefs_set_filter_config";
    static final String KEY_HASH_VALUE = "prefs_set_hash_value";
    static final String KEY_PAY_PSW_CONFIG = "prefs_set_paypsw_config";
    static final String KEY_APP_VERSION = "prefs_set_app_version";
    static final String KEY_QR_URL = "prefs_set_qrurl";
    static final String KEY_QQ_GROUP_NO = "prefs_set_qqgroupno";
    static final String KEY_HOT_CITYS = "prefs_set_hotcitys";
    static final String KEY_USER_INFO = "prefs_userinfo";
    static final String KEY_IS_FIRST = "prefs_isfirst";
    static final String KEY_BUILD_TYPE = "prefs_build_type";
    static final String KEY_LOGIN_QQ = "prefs_login_qq";
    static final String KEY_LOGIN_WECHAT = "prefs_login_wechat";
    static final String KEY_LOCATION_TIME = "prefs_location_time";
    static final String KEY_CHANNEL = "prefs_channel";

    /**
     * Both are created once when the class loads and used by every method, so a change staged by
     * any setter is written by whichever commit runs next.
     */
    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;

    static {
        // Loading this class calls AppContext.getInstance() right away, so the class must not be
        // touched before that returns a usable context.
        preferences = AppContext.getInstance().getSharedPreferences("mars_sp", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    private PreferenceStore() {
    }

    public static void setToken(String token) {
        editor.putString(KEY_TOKEN, token);
        // commit writes synchronously and returns only once the disk write finishes, unlike apply.
        editor.commit();
    }

    public static String getToken() {
        // Null when no token has been stored.
        return preferences.getString(KEY_TOKEN, null);
    }

    public static void setCity(@NonNull City city) {
        Gson gson = new Gson();
        String str = gson.toJson(city);
        editor.putString(KEY_CITY, str);
        editor.commit();
    }

    public static City getCity() {
        // The empty default lets the blank check skip parsing when no city was ever saved.
        String cityJson = preferences.getString(KEY_CITY, "");
        City city = null;
        if (!CommonUtils.isBlank(cityJson)) {
            city = new Gson().fromJson(cityJson, City.class);
        }
        // A parsed city whose name and code are both blank counts as no city, so callers get null
        // rather than an empty object.
        if (city != null && CommonUtils.isBlank(city.getName()) && CommonUtils.isBlank(city.getCode())) {
            return null;
        }
        return city;
    }

    public static void setLocation(@NonNull LocationModel locationModel) {
        Gson gson = new Gson();
        String str = gson.toJson(locationModel);
        editor.putString(KEY_LOCATION, str);
        editor.commit();
    }

    public static LocationModel getLocation() {
        String locationJson = preferences.getString(KEY_LOCATION, "");
        LocationModel locationModel = null;
        if (!CommonUtils.isBlank(locationJson)) {
            try {
                locationModel = new Gson().fromJson(locationJson, LocationModel.class);
            } catch (Exception e) {
                return null;
            }

        }
        return locationModel;
    }

    public static void setBuildType(String buildType) {
        editor.putString(KEY_BUILD_TYPE, buildType);
        editor.commit();
    }

    public static String getBuildType() {
        // Falls back to "release" when no build type has been stored.
        return preferences.getString(KEY_BUILD_TYPE, "release");
    }

    /**
     * City and filter configs are kept as raw strings; their getters return an empty string when
     * never set.
     */
    public static void setCityConfig(String str) {
        editor.putString(KEY_CITY_CONFIG, str);
        editor.commit();
    }

    public static void setFilterConfig(String str) {
        editor.putString(KEY_FILTER_CONFIG, str);
        editor.commit();
    }

    public static void setUserInfo(UserInfo userInfo) {
        editor.putString(KEY_USER_INFO, new Gson().toJson(userInfo));
        editor.commit();
    }

    public static UserInfo getUserInfo() {
        return new Gson().fromJson(preferences.getString(KEY_USER_INFO, null), UserInfo.class);
    }

    public static String getCityConfig() {
        return preferences.getString(KEY_CITY_CONFIG, "");
    }

    public static String getFilterConfig() {
        return preferences.getString(KEY_FILTER_CONFIG, "");
    }

    public static boolean isFirst() {
        // False until markFirst has run; no method in this class writes false back.
        return preferences.getBoolean(KEY_IS_FIRST, false);
    }

    public static void markFirst() {
        editor.putBoolean(KEY_IS_FIRST, true);
        editor.commit();
    }

    public static void setHashValue(String hashValue) {
        editor.putString(KEY_HASH_VALUE, hashValue);
        editor.commit();
    }

    public static String getHashValue() {
        return preferences.getString(KEY_HASH_VALUE, "");
    }

    /**
     * QQ and WeChat login params are stored as JSON under separate keys, and clearLogin removes
     * both in a single commit.
     */
    public static void setLoginQq(LoginParams.QQ qQ) {
        Gson gson = new Gson();
        String str = gson.toJson(qQ);
        editor.putString(KEY_LOGIN_QQ, str);
        editor.commit();
    }

    public static void setLoginWeChat(LoginParams.WeChat weChat) {
        Gson gson = new Gson();
        String str = gson.toJson(weChat);
        editor.putString(KEY_LOGIN_WECHAT, str);
        editor.commit();
    }

    public static void clearLogin() {
        editor.remove(KEY_LOGIN_QQ);
        editor.remove(KEY_LOGIN_WECHAT);
        editor.commit();
    }

    public static LoginParams.QQ getLoginQq() {
        String qq = preferences.getString(KEY_LOGIN_QQ, "");
        if (!CommonUtils.isBlank(qq)) {
            // Blank or absent entries give null rather than an empty object; the WeChat and pay
            // password getters behave the same way.
            return new Gson().fromJson(qq, LoginParams.QQ.class);
        }
        return null;
    }

    public static LoginParams.WeChat getLoginWeChat() {
        String wechat = preferences.getString(KEY_LOGIN_WECHAT, "");
        if (!CommonUtils.isBlank(wechat)) {
            return new Gson().fromJson(wechat, LoginParams.WeChat.class);
        }
        return null;
    }

    public static void setPayPswConfig(PswConfigModel model) {
        Gson gson = new Gson();
        String str = gson.toJson(model);
        editor.putString(KEY_PAY_PSW_CONFIG, str);
        editor.commit();
    }

    public static PswConfigModel getPayPswConfig() {
        String psw_config = preferences.getString(KEY_PAY_PSW_CONFIG, "");
        if (!CommonUtils.isBlank(psw_config)) {
            return new Gson().fromJson(psw_config, PswConfigModel.class);
        }
        return null;
    }

    public static String getAppVersion() {
        return preferences.getString(KEY_APP_VERSION, "");
    }

    public static void setAppVersion(String version) {
        editor.putString(KEY_APP_VERSION, version);
        editor.commit();
    }

    public static void setQrUrl(String qrUrl) {
        // A null URL leaves the previously stored value in place instead of clearing it;
        // setQqGroupNo and setLocationTime follow the same rule.
        if (qrUrl != null) {
            editor.putString(KEY_QR_URL, qrUrl);
            editor.commit();
        }
    }

    public static String getQrUrl() {
        return preferences.getString(KEY_QR_URL, "");
    }

    public static void setQqGroupNo(String qqGroupNo) {
        if (qqGroupNo != null) {
            editor.putString(KEY_QQ_GROUP_NO, qqGroupNo);
            editor.commit();
        }
    }

    public static String getQqGroupNo() {
        return preferences.getString(KEY_QQ_GROUP_NO, "");
    }

    public static void setLocationTime(String time) {
        if (time != null) {
            editor.putString(KEY_LOCATION_TIME, time);
            editor.commit();
        }
    }

    public static String getLocationTime() {
        // Returns "5" when no location time has been stored.
        return preferences.getString(KEY_LOCATION_TIME, "5");
    }

    public static void setChannel(String channel) {
        editor.putString(KEY_CHANNEL, channel);
        editor.commit();
    }

    public static String getChannel() {
        return preferences.getString(KEY_CHANNEL, "");
    }

    public static void setHotCitys(List<FilterListModel.HotCity> hotcitys) {
        // A null or empty list removes the key, so getHotCitys then returns null rather than an
        // empty list.
        if(hotcitys != null && hotcitys.size() > 0){
            editor.putString(KEY_HOT_CITYS, new Gson().toJson(hotcitys));
            editor.commit();
        } else {
            editor.remove(KEY_HOT_CITYS);
            editor.commit();
        }
    }

    public static List<FilterListModel.HotCity> getHotCitys() {
        String hotcitys = preferences.getString(KEY_HOT_CITYS, "");
        if (!CommonUtils.isBlank(hotcitys)){
            // The TypeToken keeps the HotCity element type; parsing with plain List.class would
            // not give Gson the type it needs to build HotCity objects.
            return new Gson().fromJson(hotcitys, new TypeToken<List<FilterListModel.HotCity>>(){}.getType());
        }
        return null;
    }
}
