/*
 * Hands out the Gson instance supplied by GsonFactory.getGson.
 */
package me.ele.mt.taco.util;

import com.google.gson.Gson;

import me.ele.common.GsonFactory;

public class GsonProvider {

    public static Gson get() {
        return GsonFactory.getGson();
    }
}
