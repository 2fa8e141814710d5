/*
 * Holds the two fixed int identifiers this package refers to by name, grouped by kind.
 */
package me.ele.mt.taco.mipush;

public final class MipushResources {
  public static final class MipushDrawableRes {
    public static final int foundation_logo = 0x7f070000;
  }

  public static final class MipushIdRes {
    public static final int _uuid = 0x7f080041;
  }
}
