/*
 * Runs a shell command through ShellUtils and stores a JsonObject summary of its output in the
 * info map. The callback drops the first output line, takes the last space-separated field of each
 * remaining line, and records how many fields it found together with those fields joined by
 * commas. On error the callback only logs, so the returned object may have no properties.
 */
package me.ele.deadpool.collector.info;

import android.content.Context;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;

import me.ele.log.Logger2;
import me.ele.deadpool.util.ShellUtils;
import me.ele.deadpool.StringDecoder;
import me.ele.deadpool.collector.Interceptor2;

import okio.BufferedSource;

public class ShellCollector implements Interceptor2 {
    @Override
    public Map<String, Object> intercept(Map<String, Object> info, Context context) {
        info.put(StringDecoder.decode(""), getRunningProcesses());
        return info;
    }

    private static JsonObject getRunningProcesses() {
        final JsonObject result = new JsonObject();
        ShellUtils.execWithCallback(StringDecoder.decode(""), new ShellUtils.BufferedOutputCallback() {
            @Override
            public void onBuffer(BufferedSource source) throws IOException {
                StringBuilder ps = new StringBuilder();
                int count = 0;
                String line = source.readUtf8Line(); // skip the first line
                while ((line = source.readUtf8Line()) != null) {
                    int lastSpace = line.lastIndexOf(' ');
                    // A line without a space is neither counted nor listed.
                    if (lastSpace >= 0) {
                        count++;
                        ps.append(line.substring(lastSpace + 1)).append(',');
                    }
                }
                // Drops the trailing comma: fields a and b build "a,b," and become "a,b" with
                // count 2; with count 0 the builder is empty and left alone.
                if (count > 0) {
                    ps.deleteCharAt(ps.length() - 1);
                }
                result.addProperty(StringDecoder.decode(""), count);
                result.addProperty(StringDecoder.decode(""), ps.toString());
            }

            @Override
            public void onError(IOException e) {
                Logger2.log(StringDecoder.decode(""), StringDecoder.decode(""), e);
            }
        });
        return result;

    }
}
