/*
 * Callback that BaseLogger.dispatch invokes for each record passing the level check.
 */
package me.ele.mt.logging;

public interface LogListener {
    void onLog(LogRecord record);
}
