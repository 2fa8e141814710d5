/*
 * Holds only an empty nested placeholder class; nothing else is defined here.
 */
package me.ele.configmanager;

public final class ConfigConstants {

    /**
     * 空的占位类
     */
    public static final class Placeholder {
    }
}
