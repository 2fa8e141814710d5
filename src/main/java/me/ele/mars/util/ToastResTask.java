/*
 * Runnable that shows a toast for one string resource id via Toaster.showResToast;
 * Toaster.postResToast posts it onto the main looper.
 */
package me.ele.mars.util;

final class ToastResTask implements Runnable {
    private final int resId;

    private ToastResTask(int resId) {
        this.resId = resId;
    }

    public static Runnable create(int resId) {
        return new ToastResTask(resId);
    }

    private static Runnable createInstance(int resId) {
        return new ToastResTask(resId);
    }

    @Override
    public void run() {
        Toaster.showResToast(resId);
    }
}
