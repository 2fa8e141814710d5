/*
 * Caches one logger per tag. The first request builds it, a NullLogger when the filter mutes the
 * tag or else the factory's logger, and sets its level. Later requests for that tag return the
 * cached logger, ignoring their level and factory.
 */
package me.ele.mt.logging;

import java.util.Hashtable;

public class CachingLoggerRegistry implements LoggerRegistry {

    private LogFilter filter;

    private Hashtable<String, Logger2> loggers;

    public CachingLoggerRegistry(LogFilter filter) {
        loggers = new Hashtable<String, Logger2>();
        this.filter = filter;
    }

    @Override
    public Logger2 getLogger(String tag, int level, LoggerFactory factory) {
        Logger2 logger = loggers.get(tag);
        if (logger == null) {
            if (filter != null && filter.isMuted(tag)) {
                logger = new NullLogger();
            } else {
                logger = factory.newLogger(tag);
            }
            logger.setLevel(level);
            loggers.put(tag, logger);
        }
        return logger;

    }
}
