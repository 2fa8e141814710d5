package me.ele.utils;

import java.io.Closeable;

public class StreamUtils {

    private StreamUtils() {
    }

    /**
     * Closes the stream, ignoring null and any exception from close().
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
