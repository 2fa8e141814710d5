/*
 * Holds a constant integer resource identifier for a drawable.
 */
package me.ele.mt.logger;

public final class LoggerResources {
  public static final class Drawable2 {
    public static final int foundation_logo=0x7f070000;
  }
}
