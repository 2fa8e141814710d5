// Stand-in for AMap's location client (com.amap.api.location.AMapLocationClient), which no registry
// serves. It reads no GPS or network: startLocation hands the listener, on the main looper, the fix that
// this machine's setting gives, read at that moment:
//   system properties mars.location.lat, mars.location.lng, mars.location.city (the city name as
//   AMap reports it, e.g. "上海市"); any of them not set is taken from the properties file
//   stubs/location.properties (same keys, UTF-8, path relative to the working directory, or the path
//   in system property mars.location.file).
// With a latitude, longitude and city the fix has error code 0; otherwise it has error code 13 (AMap's
// "no fix could be made"). One fix is handed per startLocation; stopLocation drops one not yet
// handed, and onDestroy also drops the listener.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option;
    private Runnable pending;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        final AMapLocation location = readFix();
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        };
        handler.post(pending);
    }

    public void stopLocation() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation readFix() {
        Properties file = new Properties();
        try (Reader in = new InputStreamReader(new FileInputStream(
                System.getProperty("mars.location.file", "stubs/location.properties")), "UTF-8")) {
            file.load(in);
        } catch (IOException e) {
            // no file: only the system properties count
        }
        String lat = System.getProperty("mars.location.lat", file.getProperty("mars.location.lat"));
        String lng = System.getProperty("mars.location.lng", file.getProperty("mars.location.lng"));
        String city = System.getProperty("mars.location.city", file.getProperty("mars.location.city"));
        AMapLocation location = new AMapLocation("lbs");
        if (lat == null || lng == null || city == null) {
            location.errorCode = 13;
            return location;
        }
        location.setLatitude(Double.parseDouble(lat.trim()));
        location.setLongitude(Double.parseDouble(lng.trim()));
        location.city = city.trim();
        return location;
    }
}
