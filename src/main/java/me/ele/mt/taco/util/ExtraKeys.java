/*
 * String constants for the keys shop_id and location.
 */
package me.ele.mt.taco.util;

public class ExtraKeys {

    public static final String shopIdKey = "shop_id";
    public static final String locationKey = "location";
}
