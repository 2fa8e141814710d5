/*
 * Defines one step that takes the state map and a Context and returns the map passed to the next
 * step; also holds a shared log tag.
 */
package me.ele.deadpool.collector;

import android.content.Context;

import java.util.Map;

import me.ele.deadpool.StringDecoder;

public interface Interceptor2 {
    public static final String LOG_TAG = StringDecoder.decode("");

    public Map<String, Object> intercept(Map<String, Object> state, Context context);
}
