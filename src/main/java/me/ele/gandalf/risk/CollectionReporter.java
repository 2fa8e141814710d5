/*
 * Sends a real-time RISK event with the caller's params. report picks the production or beta URL
 * and turns gps, order_id and restaurant_id entries of params' extraMap into shard headers. It
 * attaches app version and package fields and hands the event to Gandalf with a writer that sends
 * the event's serialized string as the body.
 */
package me.ele.gandalf.risk;

import java.util.LinkedHashMap;
import java.util.Map;

import me.ele.foundation.AppInfo;
import me.ele.foundation.EnvManager;
import me.ele.gandalf.BodyWriter;
import me.ele.gandalf.Event;
import me.ele.gandalf.EventType;
import me.ele.gandalf.Gandalf;

import okhttp3.Headers;
import okhttp3.RequestBody;

public class CollectionReporter {
    static final String PROD_URL = "https://collect-api.example/collection/info";
    static final String BETA_URL = "http://collect.beta.example/collection/info";

    private static final String SHARD_HEADER = "X-Shard";


    /**
     * Shared writer: the request body is whatever the event's serialize() returns, passed through
     * the string writer.
     */
    private static BodyWriter<Event> serializer = new BodyWriter<Event>() {
        @Override
        public RequestBody toRequestBody(Event value) {
            return BodyWriter.STRING_WRITER.toRequestBody(value.serialize());
        }
    };

    /**
     * params must be non-null, and an extraMap value, if present, must be a Map or the cast throws
     * ClassCastException.
     */
    public static void report(Map<String, Object> params) {
        String url = EnvManager.isProduction() ? PROD_URL : BETA_URL;
        Headers.Builder headers = new Headers.Builder();

        Object extraMap = params.get("extraMap");
        if (extraMap != null) {
            Map map = (Map) extraMap;
            Object shardKey = map.get("gps");
            if (shardKey != null) {
                String shardValue = String.valueOf(shardKey);
                // strip surrounding parentheses from the gps value
                if (shardValue.length() > 0
                        && shardValue.charAt(0) == '('
                        && shardValue.charAt(shardValue.length() - 1) == ')') {
                    shardValue = shardValue.substring(1, shardValue.length() - 1);
                }
                if (shardValue.length() > 0) {
                    // Headers.Builder.add appends rather than replaces, so up to three X-Shard
                    // headers can be sent, one per key present.
                    headers.add(SHARD_HEADER, "loc=" + shardValue);
                }
            }
            shardKey = map.get("order_id");
            if (shardKey != null) {
                String shardValue = String.valueOf(shardKey);
                if (shardValue.length() > 0) {
                    headers.add(SHARD_HEADER, "eosid=" + shardValue);
                }
            }
            shardKey = map.get("restaurant_id");
            if (shardKey != null) {
                String shardValue = String.valueOf(shardKey);
                if (shardValue.length() > 0) {
                    headers.add(SHARD_HEADER, "shopid=" + shardValue);
                }
            }
        }
        // commonParams is added before params, and params is stored as a single nested value under
        // the params key.
        Gandalf.sendEvent2(Event.forType(EventType.RISK)
                .addParams(commonParams())
                .setBodyWriter(serializer)
                .put("params", (Object) params)
                .setRealTime(true)
                .setServerUrl(url)
                .setHeaders(headers.build())
        );
    }

    /**
     * LinkedHashMap keeps the three fields in insertion order.
     */
    private static Map<String, Object> commonParams() {
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("app_version_name", AppInfo.getVersionName());
        params.put("app_version_code", AppInfo.getVersionCode());
        params.put("app_package", AppInfo.getPackageName());
        return params;
    }
}
