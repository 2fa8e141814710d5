/*
 * Routes all SDK logging through one replaceable static Printer. The static debug, error and log
 * methods use a shared Logger2 tagged "Skynet", and createLogger makes loggers with other tags.
 * Every Logger2 forwards to whatever printer holds at call time, so assigning printer redirects
 * all of them. The default printer joins the message and stack trace and sends the text to
 * ConsoleLog in chunks.
 */
package me.ele.skynet.core.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

import me.ele.log.ConsoleLog;

public class LogFactory {

    public interface Printer {

        void print(String tag, String msg, Throwable tr);

    }

    private static final Logger2 logger = new Logger2("Skynet");

    public static Logger2 createLogger(String tag) {
        return new Logger2(tag);
    }

    public static void debug(String msg) {
        logger.log(msg, null);
    }

    public static void error(Throwable tr) {
        logger.log("", tr);
    }

    public static void log(String msg, Throwable tr) {
        logger.log(msg, tr);
    }

    public static String getStackTraceString(Throwable tr) {
        if (tr == null) {
            return "";
        }

        Throwable t = tr;
        // Walks the cause chain. If any link is an UnknownHostException, only that link's one-line
        // toString is returned, not the full trace.
        while (t != null) {
            if (t instanceof UnknownHostException) {
                return t.toString();
            }
            t = t.getCause();
        }

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);
        pw.flush();
        pw.close();
        return sw.toString();
    }

    public static Printer printer = new Printer() {

        @Override
        public void print(String tag, String msg, Throwable tr) {
            // With both msg and tr null, an empty string is still logged. With a throwable and an
            // empty msg, the text starts with a newline.
            String message = "";
            if (msg != null) {
                message += msg;
            }

            if (tr != null) {
                message += "\n" + getStackTraceString(tr);
            }

            // long messages are printed in chunks
            int defaultMaxLength = 2000;
            // Uses chunks of 2000 characters: a 4500-character message goes out as 0-2000,
            // 2000-4000 and 4000-4500, while exactly 2000 characters is one call.
            if (message.length() > defaultMaxLength) {
                int count = 0;
                while (count < message.length()) {
                    if (count + defaultMaxLength < message.length()) {
                        ConsoleLog.log(tag, message.substring(count, count +
                                defaultMaxLength));
                    } else {
                        ConsoleLog.log(tag, message.substring(count, message.length()));
                    }
                    count += defaultMaxLength;
                }
            } else {
                ConsoleLog.log(tag, message);
            }
        }
    };

    public static class Logger2 {

        final String tag;

        Logger2(String tag) {
            this.tag = tag;
        }

        public void debug(String msg) {
            log(msg, null);
        }

        public void error(Throwable tr) {
            log("", tr);
        }

        public void log(String msg, Throwable tr) {
            printer.print(tag, msg, tr);
        }
    }
}
