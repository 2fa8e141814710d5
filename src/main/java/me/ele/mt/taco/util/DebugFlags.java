/*
 * Two process-wide switches held in statics: enabled starts true and debugMode starts false, until
 * their setters change them.
 */
package me.ele.mt.taco.util;

public class DebugFlags {
    private static boolean enabled = true;
    private static boolean debugMode = false;

    public static void setEnabled(boolean enabled) {
        DebugFlags.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void setDebugMode(boolean debugMode) {
        DebugFlags.debugMode = debugMode;
    }
}
