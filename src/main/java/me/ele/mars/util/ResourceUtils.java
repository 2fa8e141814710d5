/*
 * Routes resource, layout and measurement lookups through the application context from AppContext,
 * so callers need no Context of their own. Drawable and colour lookups catch a missing resource
 * and fall back to null or transparent, while the other getters let exceptions pass. The unit
 * converters take an explicit Context and round to the nearest whole number.
 */
package me.ele.mars.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;

import me.ele.mars.android.AppContext;

public class ResourceUtils {
    private ResourceUtils() {}

    private static Context getAppContext() {
        return AppContext.getInstance();
    }

    /**
     * Inflates with no parent, so the layout params declared on the layout's root view are not
     * applied.
     */
    public static View inflateView(int layoutId) {
        return LayoutInflater.from(getAppContext()).inflate(layoutId, null);
    }

    public static Resources getResources() {
        return getAppContext().getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static String[] getStringArray(int resId) {
        return getResources().getStringArray(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    /**
     * The Context method is used only above Lollipop; Lollipop and older use
     * Resources.getDrawable. A missing resource returns null.
     */
    public static Drawable getDrawable(int resId) {
        Drawable drawable = null;
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                drawable = AppContext.getInstance().getDrawable(resId);
            } else {
                drawable = getResources().getDrawable(resId);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * A missing colour falls back to the platform's transparent colour, which is 0.
     */
    public static int getColor(int resId) {
        int color;
        try {
            color = getResources().getColor(resId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            color = getResources().getColor(android.R.color.transparent);
            return color;
        }
        return color;
    }

    public static ColorStateList getColorStateList(int resId) {
        return getResources().getColorStateList(resId);
    }

    public static AssetFileDescriptor openRawResourceFd(int id) {
        return getResources().openRawResourceFd(id);
    }

    public static AssetManager getAssets() {
        return getResources().getAssets();
    }

    public static DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    public static TypedArray obtainTypedArray(int id) {
        return getResources().obtainTypedArray(id);
    }

    public static int measureHeight(View v) {
        measure(v);
        return v.getMeasuredHeight();
    }

    public static int measureWidth(View v) {
        measure(v);
        return v.getMeasuredWidth();
    }

    /**
     * Measures with UNSPECIFIED in both directions, so the view reports the size it wants with no
     * parent limit. measureHeight and measureWidth read that result.
     */
    public static void measure(View v) {
        v.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    /**
     * Divides by scaledDensity and adds 0.5 before truncating, which rounds. Example: 40 px at 3.0
     * gives 13.33 + 0.5, truncated to 13.
     */
    public static int pxToSp(Context context, float px) {
        float spi = context.getResources().getDisplayMetrics().scaledDensity;
        return (int)(px / spi + 0.5f);
    }

    /**
     * Multiplies by density and rounds the same way: 10 dp at 2.75 gives 27.5 + 0.5, truncated to
     * 28.
     */
    public static int dpToPx(Context context, int value) {
        return (int)(value * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
