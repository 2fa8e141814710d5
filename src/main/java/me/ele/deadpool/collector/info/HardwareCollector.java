/*
 * Adds device environment values to the info map: two values from NativeHelper, a call-stack
 * check, a set of mount entries and a fixed decoded string. isHooked throws and catches an
 * exception only to capture the current stack, then reports whether any frame's class name
 * contains either of two decoded substrings. getMountEntries splits text read through NativeHelper
 * into lines and keeps the last space-separated field of lines that end with either of two decoded
 * suffixes.
 */
package me.ele.deadpool.collector.info;

import android.content.Context;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import me.ele.deadpool.NativeHelper;
import me.ele.deadpool.StringDecoder;
import me.ele.deadpool.collector.Interceptor2;

public class HardwareCollector implements Interceptor2 {
    @Override
    public Map<String, Object> intercept(Map<String, Object> info, Context context) {
        info.put(StringDecoder.decode(""), NativeHelper.getHK());
        info.put(StringDecoder.decode(""), isHooked());
        info.put(StringDecoder.decode(""), getMountEntries());
        info.put(StringDecoder.decode(""), NativeHelper.getApHash());
        info.put(StringDecoder.decode(""), StringDecoder.decode(""));
        return info;
    }

    public static boolean isHooked() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            StackTraceElement[] arrStackTraceElement = e.getStackTrace();
            for (StackTraceElement traceElement : arrStackTraceElement) {
                if (traceElement.getClassName().contains(StringDecoder.decode("")) ||
                        traceElement.getClassName().contains(StringDecoder.decode(""))) {
                    return true;
                }
            }
        }
        return false;
    }

    public Set<String> getMountEntries() {
        // A set, so a field that repeats across several lines appears only once.
        Set<String> entries = new HashSet<>();
        String mounts = NativeHelper.readFile(StringDecoder.decode(""));
        String[] tokens = mounts.split("\n");
        for (String token : tokens) {
            String entry = null;
            if (token.endsWith(StringDecoder.decode(""))) {
                // Example: for a matching line "x y z", lastIndexOf returns 3 and the entry is
                // "z"; a line with no space is kept whole.
                int split = token.lastIndexOf(' ');
                if (split >= 0) {
                    entry = token.substring(split + 1);
                } else {
                    entry = token;
                }

                // Only lines with the first suffix are filtered by this prefix; lines with the
                // second suffix are always kept.
                if (entry.startsWith(StringDecoder.decode(""))) {
                    entry = null;
                }
            } else if (token.endsWith(StringDecoder.decode(""))) {
                int split = token.lastIndexOf(' ');
                if (split >= 0) {
                    entry = token.substring(split + 1);
                } else {
                    entry = token;
                }
            }
            if (entry != null) {
                entries.add(entry);
            }
        }
        return entries;
    }
}
