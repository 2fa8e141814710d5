/*
 * Converts between dp and pixels using the display density from ResourceUtils.getDisplayMetrics().
 * The Context argument plays no part in the result.
 */
package me.ele.mars.util;

import android.content.Context;

public class DensityUtils {
    public static int dpToPx(Context context, float dpValue) {
        final float scale = ResourceUtils.getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest integer. For example,
        // 3dp at density 1.5 gives 4.5 + 0.5 = 5px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dpToPx(float dpValue) {
        final float scale = ResourceUtils.getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int pxToDp(Context context, float pxValue) {
        final float scale = ResourceUtils.getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
