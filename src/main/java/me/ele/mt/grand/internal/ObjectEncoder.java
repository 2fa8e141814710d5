package me.ele.mt.grand.internal;

import me.ele.common.GsonFactory;

/**
 * Turns module and app data into the string fields of the gateway messages: nothing gives "", a
 * String is kept as it is, anything else is written as JSON.
 */
public class ObjectEncoder {

    public static String encode(Object data) {
        if (data == null) {
            return "";
        }
        if (data instanceof String) {
            return (String) data;
        }
        return GsonFactory.getGson().toJson(data);
    }
}
