/*
 * Holds fixed int identifiers for one string and one drawable, grouped by kind in nested classes.
 */
package me.ele.gandalf;

/**
 * holder class for resource.
 */
public final class Res {
    public static final class Strings {
        public static final int app_name = 2131230820;
    }

    public static final class Drawables {
        public static final int foundation_logo = 2131165184;
    }
}
