/*
 * Interceptor step that adds a Wi-Fi report, built by a WifiCollector for the given Context, to
 * the shared data map and returns that same map.
 */
package me.ele.deadpool.uc6b1uae5fuac9duc8e6.ub6b6ub805ub922.wifi;

import android.content.Context;

import java.util.Map;

import me.ele.deadpool.StringDecoder;
import me.ele.deadpool.collector.Interceptor2;

public class WifiInfoCollector implements Interceptor2{
    @Override
    public Map<String, Object> intercept(Map<String, Object> dataMap, Context ctx) {
        try {
            WifiCollector wc = new WifiCollector(ctx);
            dataMap.put(StringDecoder.decode(""), wc.getWifiReport());
        }
        catch(Exception e) {
            // If anything throws, the exception text is stored under a decoded key instead, so the
            // caller still gets the map back.
            dataMap.put(StringDecoder.decode(""), e.toString());
        }
        return dataMap;
    }
}
