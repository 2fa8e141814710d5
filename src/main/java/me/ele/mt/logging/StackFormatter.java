/*
 * Formats the current thread's stack frame at the given depth as "at Class.method(Name:line)"; an
 * index at or past the stack depth yields an empty string.
 */
package me.ele.mt.logging;

public class StackFormatter {

    public static String formatCaller(int index) {
        StackTraceElement[] traces = Thread.currentThread().getStackTrace();
        if (index < traces.length) {
            StackTraceElement trace = traces[index];

            // The part before the line number is the simple class name, e.g. "a.b.Foo" gives
            // "Foo".
            return String.format(
                    "at %s.%s(%s:%s)",
                    trace.getClassName(),
                    trace.getMethodName(),
                    trace.getClassName().substring(trace.getClassName().lastIndexOf(".") + 1),
                    trace.getLineNumber());
        }

        return "";
    }
}
