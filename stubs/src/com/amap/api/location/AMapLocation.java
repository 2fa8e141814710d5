// Stand-in for AMap's location fix (com.amap.api.location.AMapLocation), which no registry serves.
// AMapLocationClient fills it from this machine's setting.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    int errorCode;
    String city;

    AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getCity() {
        return city;
    }
}
