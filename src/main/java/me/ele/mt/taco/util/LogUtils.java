/*
 * Static shortcuts to TacoLogger loggers by tag; info and throwable messages go out at debug
 * level, errors at error level.
 */
package me.ele.mt.taco.util;

public class LogUtils {

    public static void logInfo(String tag, String message) {
        TacoLogger.getLogger(tag).debug(message);
    }

    public static void logError(String tag, String message) {
        TacoLogger.getLogger(tag).error(message);
    }


    public static void logThrowable(String tag, String message, Throwable error) {
        TacoLogger.getLogger(tag).debug(message, error);
    }
}
