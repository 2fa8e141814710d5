package me.ele.mt.logging;

/**
 * A logger registry that records all logger references. so it is also the
 * logger optimization point which can control the lifecycle of all loggers.
 */
public interface LoggerRegistry {

    /**
     * Level and factory are applied when a logger for the tag is first created.
     */
    Logger2 getLogger(String tag, int level, LoggerFactory factory);
}
