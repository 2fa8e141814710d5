package me.ele.mt.logging;

/**
 * Logger Factory that adds a prefix string to the tag.
 */

public class PrefixedLoggerFactory extends DefaultLoggerFactory {

    private String prefix;

    public PrefixedLoggerFactory(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public Logger2 newLogger(String tag) {
        // The prefix goes into the logger's tag: prefix "net" with tag "Api" gives "[net] Api".
        // The registry still caches under the unprefixed tag.
        return super.newLogger("[" + prefix + "] " + tag);
    }
}
