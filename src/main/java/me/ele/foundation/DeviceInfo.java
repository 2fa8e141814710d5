/*
 * Static accessors that read device, telephony, network, display, locale and identifier facts,
 * mostly through the application Context from AppInfo.context(). Every accessor that needs that
 * Context falls back to a default (null, "", "Unknown" or a TelephonyManager constant) when it is
 * null. Several also check the phone state or location permissions first. deviceInfoMap() gathers
 * a subset of these under fixed snake_case keys. The class keeps no state beyond two constants.
 */
package me.ele.foundation;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import me.ele.annotations.Beta;
import me.ele.utils.PermissionUtils;

public class DeviceInfo {

    /**
     * Fallback text returned by networkName(), networkGeneration() and kernelVersion() when no
     * value is available.
     */
    private static final String UNKNOWN = "Unknown";

    private static final String PLATFORM = "Android";

    /**
     * platform，build-in
     */
    public static String platform() {
        return PLATFORM;
    }

    /**
     * os version，build-in
     */
    public static String osVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * model，build-in
     */
    public static String model() {
        return Build.MODEL;
    }

    /**
     * brand，build-in
     */
    public static String brand() {
        return Build.BRAND;
    }

    public static String product() {
        return Build.PRODUCT;
    }

    public static String display() {
        return Build.DISPLAY;
    }

    /**
     * network operator，build-in
     */
    public static String networkOperator() {
        // Stays null when AppInfo has no Context.
        String result = null;
        Context ctx = AppInfo.context();
        if (ctx != null) {
            TelephonyManager telManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            result = telManager.getNetworkOperator();
        }
        return result;
    }

    public static int networkType() {
        int result = TelephonyManager.NETWORK_TYPE_UNKNOWN;
        Context ctx = AppInfo.context();
        if (ctx != null) {
            TelephonyManager telManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            result = telManager.getNetworkType();
        }
        return result;
    }

    /**
     * Maps a TelephonyManager subtype constant to a generation label. NETWORK_TYPE_LTE gives "4G",
     * NETWORK_TYPE_HSPA gives "3G", and any subtype not listed falls to "Unknown".
     */
    private static String networkGeneration(int type) {
        String result;
        switch (type) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                result = "2G";
                break;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
                result = "3G";
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                result = "4G";
                break;
            default:
                result = UNKNOWN;
                break;
        }
        return result;
    }

    /**
     * build-in
     */
    public static int phoneType() {
        int result = TelephonyManager.PHONE_TYPE_NONE;
        Context ctx = AppInfo.context();
        if (ctx != null) {
            TelephonyManager telManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            result = telManager.getPhoneType();
        }
        return result;
    }

    /**
     * network type，build-in
     */
    public static String networkName() {
        // Remains "Unknown" in any of these cases: there is no Context, no ConnectivityManager, no
        // active network, the network is not connected, or an exception is thrown.
        String result = UNKNOWN;
        try {
            Context ctx = AppInfo.context();
            if (ctx != null) {
                ConnectivityManager connManager = (ConnectivityManager) ctx
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connManager != null) {
                    NetworkInfo nt = connManager.getActiveNetworkInfo();
                    if ((nt != null) && nt.isConnected()) {
                        // The type name is compared ignoring case. Any other connected type is
                        // labelled by its subtype through networkGeneration().
                        if (nt.getTypeName().equalsIgnoreCase("WIFI")) {
                            result = "WIFI";
                        } else {
                            result = networkGeneration(nt.getSubtype());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * screen resolution, build-in
     */
    public static String screenResolution() {
        // Empty when there is no Context or reading the metrics throws. Otherwise it is width by
        // height in pixels, e.g. "1080x1920".
        String result = "";
        Context ctx = AppInfo.context();
        if (ctx != null) {
            try {
                WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
                Display dis = wm.getDefaultDisplay();
                DisplayMetrics dm = new DisplayMetrics();
                dis.getMetrics(dm);
                result = dm.widthPixels + "x" + dm.heightPixels;
            } catch (Throwable tr) {
            }
        }
        return result;
    }

    /**
     * density name, build-in
     */
    public static String densityName() {
        String result = "";
        Context ctx = AppInfo.context();
        if (ctx != null) {
            int density = ctx.getResources().getDisplayMetrics().densityDpi;
            switch (density) {
                case DisplayMetrics.DENSITY_LOW:
                    result = "LDPI";
                    break;
                case DisplayMetrics.DENSITY_MEDIUM:
                    result = "MDPI";
                    break;
                case DisplayMetrics.DENSITY_TV:
                    result = "TVDPI";
                    break;
                case DisplayMetrics.DENSITY_HIGH:
                    result = "HDPI";
                    break;
                case DisplayMetrics.DENSITY_XHIGH:
                    result = "XHDPI";
                    break;
                case DisplayMetrics.DENSITY_400:
                    result = "XMHDPI";
                    break;
                case DisplayMetrics.DENSITY_XXHIGH:
                    result = "XXHDPI";
                    break;
                case DisplayMetrics.DENSITY_XXXHIGH:
                    result = "XXXHDPI";
                    break;
                default:
                    // A density without a named bucket is returned as its dpi number, e.g. 560
                    // becomes "560".
                    result = "" + density;
                    break;
            }
        }
        return result;
    }


    /**
     * device locale, build-in
     */
    public static String locale() {
        Locale locale = Locale.getDefault();
        // Language and country joined by an underscore, e.g. "zh_CN". A locale with a language but
        // no country, such as plain English, gives "en_".
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    /**
     * Returns the unique serial number of the SIM card such as ICCID.
     */
    public static String simSerialNumber() {
        String result = null;
        Context ctx = AppInfo.context();
        // Without a Context or without READ_PHONE_STATE, the result stays null and
        // getSimSerialNumber() is never called.
        if ((ctx != null) &&
                (PermissionUtils.hasPermissions(ctx, "android.permission.READ_PHONE_STATE"))) {
            TelephonyManager telManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            result = telManager.getSimSerialNumber();
        }
        return result;
    }

    /**
     * Returns a constant that represents the current state of the default SIM card.
     * The returned value will be one of the following constants:
     * SIM_STATE_UNKNOWN - state is unknown;
     * SIM_STATE_ABSENT - no SIM card is available;
     * SIM_STATE_PUK_REQUIRED - requires a Personal Unblocking Code (PUK) to unblock;
     * SIM_STATE_PIN_REQUIRED - requires a PIN to unlock;
     * SIM_STATE_READY - operational;
     * SIM_STATE_NETWORK_LOCKED - requires a network lock;
     */
    public static int simState() {
        int result = TelephonyManager.SIM_STATE_UNKNOWN;
        Context ctx = AppInfo.context();
        if (ctx != null) {
            TelephonyManager telManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            result = telManager.getSimState();
        }
        return result;
    }

    /**
     * Returns the unique subscriber ID (IMSI), or null without the phone state permission.
     */
    public static String subscriberId() {
        String result = null;
        Context ctx = AppInfo.context();
        if ((ctx != null) &&
                (PermissionUtils.hasPermissions(ctx, "android.permission.READ_PHONE_STATE"))) {
            TelephonyManager telManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            result = telManager.getSubscriberId();
        }
        return result;
    }

    /**
     * (  high frequency sensitive api，please think twice before using.  )
     * On device: device id, serial number and android id(from Settings.Secure), joined by "#"
     */
    public static String hardwareId() {
        // Returns null without a Context and "" if any step throws. Otherwise it joins three parts
        // with "#", writing each empty or null part as the text "null". Without READ_PHONE_STATE
        // the device id is skipped, giving "null#<serial>#<android id>".
        String result = null;
        Context ctx = AppInfo.context();
        if (ctx != null) {
            try {
                if ((PermissionUtils.hasPermissions(ctx, "android.permission.READ_PHONE_STATE"))) {
                    TelephonyManager telManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
                    result = telManager.getDeviceId();
                }
                result = TextUtils.isEmpty(result) ? "null" : result;
                String serialNumber = Build.SERIAL;
                serialNumber = TextUtils.isEmpty(serialNumber) ? "null" : serialNumber;
                String android_id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
                android_id = TextUtils.isEmpty(android_id) ? "null" : android_id;
                result = result + "#" + serialNumber + "#" + android_id;
            } catch (Exception e) {
                result = "";
            }
        }
        return result;
    }

    /**
     * (  high frequency sensitive api，please think twice before using.  )
     * Get the MAC address of the wlan device.
     */
    public static String macAddress() {
        // Returns the Wi-Fi MAC only when it is non-empty. An empty value, a missing Context or
        // any exception all give null.
        String result = null;
        Context ctx = AppInfo.context();
        if (ctx != null) {
            try {
                WifiManager wifiMgr = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
                result = wifiInfo.getMacAddress();
                if (!TextUtils.isEmpty(result)) {
                    return result;
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * Get the first IPv4 address, skipping loopback addresses, of any NetworkInterface.
     *
     * @see InetAddress#getHostAddress()
     */
    public static String ipAddress() {
        // Walks every interface and every address. The labelled break leaves both loops at the
        // first IPv4 address that is not loopback, so the result depends on enumeration order and
        // is null if nothing matches.
        String result = null;
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            addressFetch:
            while (networkInterfaces.hasMoreElements()) {
                final NetworkInterface networkInterface = networkInterfaces.nextElement();
                final Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    final InetAddress inetAddress = inetAddresses.nextElement();
                    if (!inetAddress.isLoopbackAddress()
                            && inetAddress instanceof Inet4Address) {
                        result = inetAddress.getHostAddress();
                        break addressFetch;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * (  high frequency sensitive api，please think twice before using. )
     * Return the last known location found on the providers.
     */
    public static Location lastKnownLocation() {
        Location result = null;
        Context ctx = AppInfo.context();
        // The check on both location permissions is delegated to PermissionUtils. If it fails, no
        // provider is queried and null is returned.
        if ((ctx != null) && PermissionUtils
                .hasPermissions(ctx, android.Manifest.permission.ACCESS_FINE_LOCATION,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
            LocationManager locMgr = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
            // Providers are tried in the order getAllProviders() returns them, and the first
            // non-null cached fix wins; no new fix is requested.
            for (String prov : locMgr.getAllProviders()) {
                result = locMgr.getLastKnownLocation(prov);
                if (result != null) {
                    break;
                }
            }
        }
        return result;
    }

    /**
     * device id; the "me.ele" package uses its own key, other packages the foundation id
     */
    public static String deviceId() {
        // Stays empty when there is no Context. Only the exact package name "me.ele" uses the
        // package-specific stored id; every other package gets the foundation id.
        String deviceId = "";
        Context context = AppInfo.context();
        if (context != null) {
            if ("me.ele".equals(context.getPackageName())) {
                deviceId = DeviceIdProvider.getOrCreateId("me.ele_device_id", "me.ele_device_id");
            } else {
                deviceId = foundationDeviceId();
            }
        }
        return deviceId;
    }

    /**
     * deviceId from Foundation
     */
    public static String foundationDeviceId() {
        return DeviceIdProvider.getFoundationDeviceId();
    }

    public static Map<String, Object> deviceInfoMap() {
        // Each call re-reads every value, including the permission-gated ones. Values can be null,
        // which HashMap accepts. For the "me.ele" package, device_id and foundation_device_id can
        // differ.
        Map<String, Object> deviceInfo = new HashMap<>();
        String deviceId = deviceId();
        deviceInfo.put("device_id", deviceId);
        deviceInfo.put("foundation_device_id", foundationDeviceId());
        deviceInfo.put("network_type", networkName());
        deviceInfo.put("network_operator", networkOperator());
        deviceInfo.put("platform", PLATFORM);
        deviceInfo.put("os_version", osVersion());
        deviceInfo.put("brand", brand());
        deviceInfo.put("model", model());
        deviceInfo.put("resolution", screenResolution());
        deviceInfo.put("hardware_id", hardwareId());
        deviceInfo.put("mac_address", macAddress());
        return deviceInfo;
    }

    /**
     * build in
     */
    public synchronized static String kernelVersion() {
        // Reads the os.version system property and falls back to "Unknown" when it is unset.
        String version = System.getProperty("os.version", UNKNOWN);
        return version;
    }

    /**
     * build in
     * Checks common binary folders for an "su" file.
     */
    @Beta
    public static boolean isRooted() {
        boolean isRooted = false;

        // The loop stops at the first directory holding an su file. It tests only that the path
        // exists, not that the file can run.
        String[] suFiles = {"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"};
        for (String path : suFiles) {
            if (new File(path + "su").exists()) {
                isRooted = true;
                break;
            }
        }

        return isRooted;
    }
}
