package me.ele.mt.logging;

/**
 * Filter to mark the logger of a tag muted.
 */
public interface LogFilter {

    /**
     * Return true to give this tag a logger that drops all output. It is asked once per tag.
     */
    boolean isMuted(String tag);
}
