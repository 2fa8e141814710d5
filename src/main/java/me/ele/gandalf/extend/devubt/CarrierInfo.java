package me.ele.gandalf.extend.devubt;

import android.content.Context;
import android.telephony.TelephonyManager;

import me.ele.foundation.AppInfo;
import me.ele.foundation.DeviceInfo;

/**
 * The connection and the mobile operator, as the dev log reports them.
 */
final class CarrierInfo {

    private CarrierInfo() {
    }

    static boolean isWifi() {
        return "WIFI".equals(DeviceInfo.networkName());
    }

    static String getCarrierName() {
        TelephonyManager tm = telephony();
        return tm == null ? "" : tm.getNetworkOperatorName();
    }

    static String getIsoCountryCode() {
        TelephonyManager tm = telephony();
        return tm == null ? "" : tm.getNetworkCountryIso();
    }

    /**
     * The first three digits of the operator code ("46000" gives "460").
     */
    static String getMobileCountryCode() {
        String operator = DeviceInfo.networkOperator();
        return operator == null || operator.length() < 3 ? "" : operator.substring(0, 3);
    }

    /**
     * The digits after the country code ("46000" gives "00").
     */
    static String getMobileNetCode() {
        String operator = DeviceInfo.networkOperator();
        return operator == null || operator.length() < 3 ? "" : operator.substring(3);
    }

    private static TelephonyManager telephony() {
        Context context = AppInfo.getContext();
        return context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
