/*
 * Holds one log entry in final fields: an android.util.Log level, tag, message and a throwable
 * that may be null.
 */
package me.ele.mt.logging;

public class LogRecord {
    public final int level;
    public final String tag;
    public final String message;
    public final Throwable throwable;

    public LogRecord(int level, String tag, String message, Throwable throwable) {
        this.level = level;
        this.tag = tag;
        this.message = message;
        this.throwable = throwable;
    }
}
