/*
 * Only in debug builds, pretty-prints the info map as JSON and logs it one line per call; the map
 * is returned unchanged either way.
 */
package me.ele.deadpool.collector.info;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;

import me.ele.log.Logger2;
import me.ele.deadpool.StringDecoder;
import me.ele.deadpool.collector.Interceptor2;
import me.ele.foundation.EnvManager;

public class LogCollector implements Interceptor2 {
    @Override
    public Map<String, Object> intercept(Map<String, Object> info, Context context) {
        if (EnvManager.isDebug()) {
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            String string = gson.toJson(info);
            // Logging line by line keeps each log record to one line of the formatted JSON.
            String[] strings = string.split("\n");
            for (String log : strings) {
                Logger2.log(StringDecoder.decode(""), log);
            }
        }
        return info;
    }
}
