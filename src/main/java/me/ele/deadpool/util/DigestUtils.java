/*
 * Computes message digests of a file, an input stream or a string with one algorithm whose name is
 * decoded at run time. toHex() renders the digest bytes as lowercase hexadecimal. Files and
 * streams are read in 1024-byte chunks. Each caught failure is reported by returning null rather
 * than by throwing.
 */
package me.ele.deadpool.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import me.ele.deadpool.StringDecoder;

public class DigestUtils {

    /**
     * Digest a plain file
     *
     * @param file file
     * @return digested string, or null if failed
     */
    public static String digestFile(File file) {
        String result = null;

        // A missing path or a directory is not treated as an error: isFile() is false and null is
        // returned.
        if (file.isFile()) {
            MessageDigest digestInstance;
            byte[] buf = new byte[1024];
            int len;
            try {
                digestInstance = MessageDigest.getInstance(StringDecoder.decode("azd0"));
                FileInputStream stream = new FileInputStream(file);
                while ((len = stream.read(buf, 0, buf.length)) != -1) {
                    digestInstance.update(buf, 0, len);
                }
                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
                return result;
            }
            // digest() is called only after the whole input has been fed in, because it finalizes
            // and resets the MessageDigest.
            result = toHex(digestInstance.digest());
        }
        return result;
    }

    /**
     * Digest the content of a stream.
     * Note that the stream will be <strong>closed</strong> after a successful read.
     * @return null if failed
     */
    public static String digestStream(InputStream stream) {
        String result = null;
        // A null stream yields null. close() is reached only after a full read, so on a read
        // failure the stream is left as it was.
        if (stream != null) {
            MessageDigest digestInstance;
            byte[] buf = new byte[1024];
            int len;
            try {
                digestInstance = MessageDigest.getInstance(StringDecoder.decode("azd0"));
                while ((len = stream.read(buf, 0, buf.length)) != -1) {
                    digestInstance.update(buf, 0, len);
                }
                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
                return result;
            }
            result = toHex(digestInstance.digest());
        }
        return result;
    }

    /**
     * Digest a string
     * @return null if failed
     */
    public static String digestString(String str) {
        MessageDigest digestInstance;
        try {
            digestInstance = MessageDigest.getInstance(StringDecoder.decode("azd0"));
            // getBytes() uses the platform default charset, so the same text gives a different
            // digest where that default differs. Only NoSuchAlgorithmException is caught here;
            // other exceptions propagate.
            byte[] bytes = str.getBytes();
            digestInstance.update(bytes, 0, bytes.length);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        return toHex(digestInstance.digest());
    }

    /**
     * format bytes array to hexadecimal string
     *
     * @param bt
     *            bytes array
     * @return hexadecimal string
     */
    public static String toHex(byte[] bt) {
        String strDigest = "";
        if (bt != null && bt.length > 0) {
            StringBuilder hexBuilder = new StringBuilder();
            for (int i = 0; i < bt.length; i++) {
                // Masking with 0xFF turns a signed byte into 0-255 before formatting. Byte -1
                // becomes 255 and prints "ff". Byte 10 prints "a" and gets the leading 0 below to
                // become "0a", so every byte takes exactly two characters.
                String hex = Integer.toHexString(bt[i] & 0xFF);
                if (hex.length() < 2) {
                    hexBuilder.append(0);
                }
                hexBuilder.append(hex);
            }
            strDigest = hexBuilder.toString();
        } else {
            // A null or empty array gives null, not an empty string.
            strDigest = null;
        }
        return strDigest;
    }
}
