/*
 * Reports the current display's pixel width and height from ResourceUtils display metrics.
 */
package me.ele.mars.util;

public class ScreenUtils {

  public static int getScreenWidth() {
    return ResourceUtils.getDisplayMetrics().widthPixels;
  }

  public static int getScreenHeight() {
    return ResourceUtils.getDisplayMetrics().heightPixels;
  }
}
