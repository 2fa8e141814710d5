package me.ele.mt.logging;

/**
 * Facade to retrieve a {@link Logger2} to write logs to the backend.
 */
public class LoggerManager {

    private final LogFilter filter;
    private final LoggerFactory factory;
    private final int level;
    /**
     * Built on the first getLogger call and shared by all later lookups on this manager.
     */
    private LoggerRegistry registry;

    /**
     * Filter, factory and level are copied here. Later changes to the builder do not affect this
     * manager.
     */
    private LoggerManager(Builder builder) {
        filter = builder.filter;
        factory = builder.factory;
        level = builder.level;
    }

    /**
     * Defaults: no filter, the shared DefaultLoggerFactory, and level 0, which logs everything.
     */
    public LoggerManager() {
        this(new Builder());
    }

    /**
     * Retrieve a reference to a logger. a tag/logger would be created if no existed.
     */
    public Logger2 getLogger(Class type) {
        // The tag is the simple class name, so same-named classes in different packages share one
        // logger.
        return registry().getLogger(type.getSimpleName(), level, factory);
    }

    public Logger2 getLogger(Object object) {
        // Uses the runtime class, so a subclass instance gets its own tag.
        return registry().getLogger(object.getClass().getSimpleName(), level, factory);
    }

    /**
     * Retrieve a reference to a logger. a tag/logger would be created if no existed. with a customized logger factory
     */
    public Logger2 getLogger(Class type, LoggerFactory factory) {
        // This factory is used only if the tag has no logger yet. Otherwise the cached one is
        // returned and the factory is ignored.
        return registry().getLogger(type.getSimpleName(), level, factory);
    }

    /**
     * Retrieve a reference to a logger. a tag/logger would be created if no existed.
     */
    public Logger2 getLogger(String tag) {
        return registry().getLogger(tag, level, factory);
    }

    /**
     * Retrieve a reference to a logger. a tag/logger would be created if no existed. with a customized logger factory
     */
    public Logger2 getLogger(String tag, LoggerFactory factory) {
        // As above, the factory only matters the first time this tag is requested.
        return registry().getLogger(tag, level, factory);
    }

    /**
     * just holder to defer the instance creation.
     */
    private LoggerRegistry registry() {
        if (registry == null) {
            registry = new CachingLoggerRegistry(filter);
        }
        return registry;
    }

    /**
     * Helper to build a {@link LoggerManager}.
     */
    public static class Builder {
        /**
         * default factory to create default Android log printer.
         */
        private static LoggerFactory defaultFactory = new DefaultLoggerFactory();

        private LogFilter filter = null;
        /**
         * All builders share one DefaultLoggerFactory unless setFactory is called.
         */
        private LoggerFactory factory = defaultFactory;
        private int level = 0;

        public LogFilter getFilter() {
            return filter;
        }

        public Builder setFilter(LogFilter filter) {
            this.filter = filter;
            return this;
        }

        public LoggerFactory getFactory() {
            return factory;
        }

        public Builder setFactory(LoggerFactory factory) {
            // Null is ignored, so the factory is never null.
            if (factory != null) {
                this.factory = factory;
            }
            return this;
        }

        public int getLevel() {
            return level;
        }

        /**
         * Set the minimum log level, as in {@link android.util.Log}
         */
        public Builder setLevel(int level) {
            // Not checked against any range. For example, Log.WARN drops VERBOSE, DEBUG and INFO.
            this.level = level;
            return this;
        }

        public LoggerManager build() {
            return new LoggerManager(this);
        }
    }
}
