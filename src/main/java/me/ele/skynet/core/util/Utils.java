/*
 * Holds small static helpers for null handling, URL trimming and retry delays.
 */
package me.ele.skynet.core.util;

import java.net.MalformedURLException;
import java.net.URL;

public class Utils {

    public static String nullToEmpty(String string) {
        return (string == null) ? "" : string;
    }

    public static void requireNonNull(Object object) {
        if (object == null) {
            throw new NullPointerException();
        }
    }

    public static void requireNonNull(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * 只保留 url 中的 Schema, Host, port and path
     */
    public static String stripQuery(String url) {
        String stripped = null;
        if (url != null) {
            URL request;
            try {
                request = new URL(url);
            } catch (MalformedURLException e) {
                return stripped;
            }

            StringBuilder formatUrl = new StringBuilder();
            formatUrl.append(request.getProtocol());
            formatUrl.append("://");
            formatUrl.append(request.getHost());
            if (request.getPort() != -1) {
                formatUrl.append(":");
                formatUrl.append(request.getPort());
            }
            formatUrl.append(request.getPath());

            stripped = formatUrl.toString();
        }

        return stripped;
    }

    public static long getRandomDelay(int numberOfFailed) {
        long delay;
        // Grows by 500 per failure up to 49 failures (49 gives 24500). After that it is 26000 plus
        // 500 times the square root, so 100 failures give 31000.
        if (numberOfFailed <= 49) {
            delay = numberOfFailed * 500L;
        } else {
            delay = 26000 + (int) (500 * Math.sqrt(numberOfFailed));
        }
        // Math.random lies in [0, 1), so the result ranges from half to just under one and a half
        // times the base; zero failures give 0.
        delay += (long) ((Math.random() - 0.5) * delay); // add -50%~+50% jitter
        return delay;
    }
}
