// Stand-in for ShareSDK's entry point (cn.sharesdk.framework.ShareSDK), which no registry serves.
// It reaches no sharing or sign-in service: it records the app key and each platform's settings it is
// given, and hands out platforms by name (see Platform for the stand-in sign-in).
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static Context context;
    static String appKey;
    static final Map<String, HashMap<String, Object>> devInfos = new HashMap<String, HashMap<String, Object>>();

    public static void initSDK(Context c, String key) {
        context = c;
        appKey = key;
    }

    public static void setPlatformDevInfo(String platformName, HashMap<String, Object> devInfo) {
        devInfos.put(platformName, devInfo);
    }

    public static Platform getPlatform(String platformName) {
        return new Platform(context, platformName);
    }
}
