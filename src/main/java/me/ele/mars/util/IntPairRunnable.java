/*
 * Wraps two ints in a Runnable that passes them to Toaster.showResToastWithDuration when run. The
 * static of factory is the only way to create one.
 */
package me.ele.mars.util;

final class IntPairRunnable implements Runnable {
    private final int first;
    private final int second;

    private IntPairRunnable(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public static Runnable of(int first, int second) {
        return new IntPairRunnable(first, second);
    }

    @Override
    public void run() {
        Toaster.showResToastWithDuration(first, second);
    }
}
