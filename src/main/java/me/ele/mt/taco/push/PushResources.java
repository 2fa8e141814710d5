/*
 * Holds the fixed int identifiers this package refers to by name, grouped by kind. foundation_logo
 * and _uuid have the same values as in the other resource classes.
 */
package me.ele.mt.taco.push;

public final class PushResources {
  public static final class PushDrawableRes {
    public static final int foundation_logo = 0x7f070000;
  }

  public static final class PushIdRes {
    public static final int _uuid = 0x7f080041;

    public static final int app_name = 0x7f080064;
  }
}
