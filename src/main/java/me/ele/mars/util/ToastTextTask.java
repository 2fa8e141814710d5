/*
 * Runnable that Toaster.postToast posts to the main looper; run hands the stored text to
 * Toaster.showToast.
 */
package me.ele.mars.util;

final class ToastTextTask implements Runnable {
    private final String text;

    private ToastTextTask(String text) {
        this.text = text;
    }

    public static Runnable create(String text) {
        return new ToastTextTask(text);
    }

    private static Runnable createInstance(String text) {
        return new ToastTextTask(text);
    }

    @Override
    public void run() {
        Toaster.showToast(text);
    }
}
