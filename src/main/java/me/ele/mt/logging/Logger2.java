/*
 * Logging contract with one pair of methods per android.util.Log level, with and without a
 * throwable, plus a minimum level and listener registration. BaseLogger forwards records to
 * listeners; NullLogger discards them.
 */
package me.ele.mt.logging;

public interface Logger2 {
    void setLevel(int level);

    int getLevel();

    void addListener(LogListener listener);
    
    void debug(String msg);

    void debug(String msg, Throwable exception);

    void verbose(String msg);

    void verbose(String msg, Throwable exception);

    void info(String msg);

    void info(String msg, Throwable exception);

    void warn(String msg);

    void warn(String msg, Throwable exception);

    void error(String msg);

    void error(String msg, Throwable exception);

    void wtf(String msg);

    void wtf(String msg, Throwable exception);
}
