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
        return AppContext.f();
    }

    /**
     * With a null root, the layout params of the layout's root element are not applied.
     */
    public static View inflateView(int layoutId) {
        return LayoutInflater.from(getAppContext()).inflate(layoutId, null);
    }

    public static Resources getResources2() {
        return getAppContext().getResources();
    }

    public static String getString2(int resId) {
        return getResources2().getString(resId);
    }

    public static String[] getStringArray2(int resId) {
        return getResources2().getStringArray(resId);
    }

    public static int getDimensionPixelSize2(int resId) {
        return getResources2().getDimensionPixelSize(resId);
    }

    public static Drawable getDrawable2(int resId) {
        Drawable drawable = null;
        try {
            // API levels above LOLLIPOP go through Context.getDrawable. Older ones use
            // Resources.getDrawable. A missing resource returns null.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                drawable = AppContext.f().getDrawable(resId);
            } else {
                drawable = getResources2().getDrawable(resId);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return drawable;
    }

    public static int getColor2(int resId) {
        int color;
        try {
            color = getResources2().getColor(resId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            color = getResources2().getColor(android.R.color.transparent);
            return color;
        }
        return color;
    }

    public static ColorStateList getColorStateList2(int resId) {
        return getResources2().getColorStateList(resId);
    }

    public static AssetFileDescriptor openRawResourceFd2(int id) {
        return getResources2().openRawResourceFd(id);
    }

    public static AssetManager getAssets2() {
        return getResources2().getAssets();
    }

    public static DisplayMetrics getDisplayMetrics2() {
        return getResources2().getDisplayMetrics();
    }

    public static TypedArray obtainTypedArray2(int id) {
        return getResources2().obtainTypedArray(id);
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
     * UNSPECIFIED in both directions lets the view report its desired size without any parent
     * limit. It is meant for views not yet laid out.
     */
    public static void measure(View v) {
        v.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    public static int pxToSp(Context context, float px) {
        float spi = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncation rounds to nearest. For example, 42px at scaledDensity 3
        // gives 14.
        return (int)(px / spi + 0.5f);
    }

    public static int dpToPx(Context context, int value) {
        // For example, 15dp at density 1.5 gives 22.5, plus 0.5 is 23.
        return (int)(value * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
