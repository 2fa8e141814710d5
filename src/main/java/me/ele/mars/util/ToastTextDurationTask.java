/*
 * Carries a text and a Toast duration to the main thread: Toaster.postToastWithDuration posts an
 * instance, and run calls Toaster.showToastWithDuration with both values unchanged.
 */
package me.ele.mars.util;

final class ToastTextDurationTask implements Runnable {
    private final String text;
    private final int duration;

    private ToastTextDurationTask(String text, int duration) {
        this.text = text;
        this.duration = duration;
    }

    public static Runnable create(String text, int duration) {
        return new ToastTextDurationTask(text, duration);
    }

    private static Runnable createInstance(String text, int duration) {
        return new ToastTextDurationTask(text, duration);
    }

    @Override
    public void run() {
        Toaster.showToastWithDuration(text, duration);
    }
}
