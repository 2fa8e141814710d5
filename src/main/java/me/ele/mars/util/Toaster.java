/*
 * Shows toasts with a custom layout from any thread: each post method wraps its arguments in a
 * Runnable and posts it through a new Handler on the application's main looper, and the
 * package-private show methods, run there, inflate lib_view_toast and put the text into tv_toast.
 * Toast needs a thread with a Looper, and the posting lets background threads reach the main one.
 */
package me.ele.mars.util;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import me.ele.mars.R;
import me.ele.mars.android.AppContext;

public class Toaster {

    private Toaster() {
    }

    public static void postToast(final String text) {
        new Handler(AppContext.getInstance().getMainLooper()).post(ToastTextTask.create(text));
    }

    static void showToast(final String text) {
        // makeText receives the CommonUtils.trimToEmpty result, but once setView swaps in the
        // inflated layout the visible text is tv_toast, set to text as passed.
        Toast toast = Toast.makeText(AppContext.getInstance(), CommonUtils.trimToEmpty(text), Toast.LENGTH_SHORT);
        View view = LayoutInflater.from(AppContext.getInstance()).inflate(R.layout.lib_view_toast, null);
        TextView tvToast = (TextView) view.findViewById(R.id.tv_toast);
        tvToast.setText(text);
        toast.setView(view);
        toast.show();
    }

    public static void postToastWithDuration(final String text, final int duration) {
        new Handler(AppContext.getInstance().getMainLooper()).post(ToastTextDurationTask.create(text, duration));
    }

    static void showToastWithDuration(final String text, int duration) {
        // duration goes straight to makeText, which takes Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
        Toast toast = Toast.makeText(AppContext.getInstance(), CommonUtils.trimToEmpty(text), duration);
        View view = LayoutInflater.from(AppContext.getInstance()).inflate(R.layout.lib_view_toast, null);
        TextView tvToast = (TextView) view.findViewById(R.id.tv_toast);
        tvToast.setText(text);
        toast.setView(view);
        toast.show();
    }

    public static void postResToast(final int resId) {
        new Handler(AppContext.getInstance().getMainLooper()).post(ToastResTask.create(resId));
    }

    static void showResToast(final int resId) {
        // Both makeText and setText resolve resId as a string resource; an unknown id throws
        // Resources.NotFoundException.
        Toast toast = Toast.makeText(AppContext.getInstance(), resId, Toast.LENGTH_SHORT);
        View view = LayoutInflater.from(AppContext.getInstance()).inflate(R.layout.lib_view_toast, null);
        TextView tvToast = (TextView) view.findViewById(R.id.tv_toast);
        tvToast.setText(resId);
        toast.setView(view);
        toast.show();
    }

    public static void postResToastWithDuration(final int resId, final int duration) {
        // Unlike the other post methods, this posts the Runnable built by
        // IntPairRunnable.of(resId, duration).
        new Handler(AppContext.getInstance().getMainLooper()).post(IntPairRunnable.of(resId, duration));
    }

    static void showResToastWithDuration(final int resId, int duration) {
        Toast toast = Toast.makeText(AppContext.getInstance(), resId, duration);
        View view = LayoutInflater.from(AppContext.getInstance()).inflate(R.layout.lib_view_toast, null);
        TextView tvToast = (TextView) view.findViewById(R.id.tv_toast);
        tvToast.setText(resId);
        toast.setView(view);
        toast.show();
    }
}
