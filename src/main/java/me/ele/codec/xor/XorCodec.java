/*
 * Turns text into a Base64 string by XOR-ing its UTF-8 bytes with a repeating key, and turns it
 * back; decrypt restores the text only when given the same key.
 */
package me.ele.codec.xor;

import java.io.UnsupportedEncodingException;

public final class XorCodec {

    public static String encrypt(String str, String key) {
        try {
            // 2: Base64 flags
            return new String(Base64Coder.encode(xorBytes(str.getBytes("UTF-8"), key), 2));
        } catch (UnsupportedEncodingException e) {
            return new String(Base64Coder.encode(xorBytes(str.getBytes(), key), 2));
        }
    }

    public static String decrypt(String str, String key) {
        try {
            return new String(xorBytes(Base64Coder.decode(str, 2), key), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return new String(xorBytes(Base64Coder.decode(str, 2), key));
        }
    }

    /**
     * Changes the passed array in place and returns it, XOR-ing each byte with the key's
     * characters in turn and wrapping back to the first after the last, so a 5-byte input with key
     * "ab" uses a, b, a, b, a. Only the low 8 bits of each character affect the result, and an
     * empty key throws on non-empty input.
     */
    private static byte[] xorBytes(byte[] b, String key) {
        int b_len = b.length;
        int key_len = key.length();
        int j = 0;
        for (int i = 0; i < b_len; i++) {
            if (j >= key_len) {
                j = 0;
            }
            b[i] = (byte) (b[i] ^ key.charAt(j));
            j++;
        }
        return b;
    }

}
