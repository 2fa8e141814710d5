/*
 * Reports whether a string parses as a UUID; null or malformed input yields false.
 */
package me.ele.mt.taco.util;

import java.util.UUID;

public class UuidUtils {

    public static boolean isUuid(String uudi) {
        boolean result = false;
        try {
            UUID.fromString(uudi);
            result = true;
        } catch (Exception e) {

        }
        return result;
    }

}
