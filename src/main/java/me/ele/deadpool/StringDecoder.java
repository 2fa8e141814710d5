/*
 * Passes strings through XorCodec's encode and decode, always with the same fixed key.
 */
package me.ele.deadpool;

import me.ele.codec.xor.XorCodec;

public final class StringDecoder {

    private static final String key = "&sAeE=+@1KSME";

    public static String encode(String input) {
        return XorCodec.encode(input,key);
    }

    public static String decode(String input) {
        return XorCodec.decode(input, key);
    }
}
