package me.ele.mt.logging;

/**
 * SPI to let user customize the logger implementation.
 * 
 */
public interface LoggerFactory {

    /**
     * The registry calls this once per new tag and caches the result.
     */
    Logger2 newLogger(String tag);
}
