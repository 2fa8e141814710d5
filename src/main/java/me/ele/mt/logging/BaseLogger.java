/*
 * Turns each level-named call into a LogRecord carrying this logger's fixed tag and passes it to
 * dispatch. Dispatch drops the record when its level is below the minimum, and otherwise hands it
 * to every registered listener in the order they were added. Subclasses can override the
 * package-private log to rewrite the message before dispatch, as TraceLogger does.
 */
package me.ele.mt.logging;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class BaseLogger implements Logger2 {

    private final String tag;
    /**
     * Minimum level; 0 is below every android.util.Log constant, so a fresh logger passes all
     * records.
     */
    private int level = 0;
    /**
     * Created on the first addListener call; until then dispatch drops every record.
     */
    private List<LogListener> listeners;

    public BaseLogger(String tag) {
        this.tag = tag;
    }

    @Override
    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public void addListener(LogListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<LogListener>();
        }
        listeners.add(listener);
    }

    @Override
    public void debug(String msg) {
        log(Log.DEBUG, tag, msg, null);
    }

    @Override
    public void debug(String msg, Throwable exception) {
        log(Log.DEBUG, tag, msg, exception);
    }

    @Override
    public void verbose(String msg) {
        log(Log.VERBOSE, tag, msg, null);
    }

    @Override
    public void verbose(String msg, Throwable exception) {
        log(Log.VERBOSE, tag, msg, exception);
    }

    @Override
    public void info(String msg) {
        log(Log.INFO, tag, msg, null);
    }

    @Override
    public void info(String msg, Throwable exception) {
        log(Log.INFO, tag, msg, exception);
    }

    @Override
    public void warn(String msg) {
        log(Log.WARN, tag, msg, null);
    }

    @Override
    public void warn(String msg, Throwable exception) {
        log(Log.WARN, tag, msg, exception);
    }

    @Override
    public void error(String msg) {
        log(Log.ERROR, tag, msg, null);
    }

    @Override
    public void error(String msg, Throwable exception) {
        log(Log.ERROR, tag, msg, exception);
    }

    @Override
    public void wtf(String msg) {
        log(Log.ASSERT, tag, msg, null);
    }

    @Override
    public void wtf(String msg, Throwable exception) {
        log(Log.ASSERT, tag, msg, exception);
    }

    void log(int level, String tag, String message, Throwable exception) {
        dispatch(new LogRecord(level, tag, message, exception));
    }

    void dispatch(LogRecord record) {
        if (!isLoggable(record.level)) {
            return;
        }

        if (listeners == null) {
            return;
        }

        for (LogListener listener : listeners) {
            listener.onLog(record);
        }
    }

    /**
     * Example: with the level set to Log.WARN (5), debug (3) fails 5 <= 3 and is dropped, while
     * error (6) passes.
     */
    private boolean isLoggable(int level) {
        return this.level <= level;
    }

}
