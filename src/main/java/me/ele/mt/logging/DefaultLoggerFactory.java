/*
 * Builds a BaseLogger for the tag with a single AndroidLogPrinter listener attached.
 */
package me.ele.mt.logging;

public class DefaultLoggerFactory implements LoggerFactory {

    @Override
    public Logger2 newLogger(String tag) {
        final Logger2 logger = new BaseLogger(tag);
        logger.addListener(new AndroidLogPrinter());
        return logger;
    }
}
