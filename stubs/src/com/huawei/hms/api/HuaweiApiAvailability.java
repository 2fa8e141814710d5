// Stand-in for Huawei HMS push (com.huawei.*), which no registry serves. Plain: it registers nothing and delivers nothing unless called.
package com.huawei.hms.api;

import android.app.Activity;

/**
 * Records the last error it was asked to resolve; nothing is shown.
 */
public class HuaweiApiAvailability {
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public int lastErrorCode;

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public boolean resolveError(Activity activity, int errorCode, int requestCode) {
        lastErrorCode = errorCode;
        return false;
    }
}
