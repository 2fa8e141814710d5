/*
 * Prints each record as "tag:message" to standard output, and any throwable's stack trace to
 * standard error.
 */
package me.ele.mt.logging;

public class ConsoleLogListener implements LogListener {
    @Override
    public void onLog(LogRecord record) {
        System.out.println(record.tag + ":" + record.message);
        if (record.throwable != null) {
            record.throwable.printStackTrace();
        }
    }
}
