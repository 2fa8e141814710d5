/*
 * Adds one boolean to the info map telling whether any of ten candidate file paths exists. Each
 * entry is first produced by StringDecoder, then passed with the context to NativeHelper.decrypt,
 * and the result is checked with NativeHelper.exists.
 */
package me.ele.deadpool.collector.info;

import android.content.Context;

import java.util.Map;

import me.ele.deadpool.NativeHelper;
import me.ele.deadpool.StringDecoder;
import me.ele.deadpool.collector.Interceptor2;

public class RootCollector implements Interceptor2 {
    @Override
    public Map<String, Object> intercept(Map<String, Object> info, Context context) {
        info.put(StringDecoder.decode(""), hasSuBinary(context));
        return info;
    }

    private boolean hasSuBinary(Context context) {
        String[] paths = {
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
        };
        for (int i = 0; i < paths.length; i++) {
            String toCheck = NativeHelper.decrypt(context, paths[i]);
            boolean checked = NativeHelper.exists(toCheck);
            // Stops at the first path that exists, so later paths are not decrypted or checked.
            if (checked) {
                return true;
            }
        }
        // Reached only when none of the ten paths exists.
        return false;
    }
}
