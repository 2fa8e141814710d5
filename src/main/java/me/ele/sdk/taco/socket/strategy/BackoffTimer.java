/*
 * With the default table, successive nextInterval calls return 1, 2, 4, 8 and then 16 for every
 * later call, until reset sets attempts back to zero.
 */
package me.ele.sdk.taco.socket.strategy;

/**
 * 按尝试次数依次返回时间间隔，超出后重复最后一个值
 */
public class BackoffTimer {
    private long[] intervals;
    private int attempts;

    public BackoffTimer(long[] intervals) {
        if (intervals == null || intervals.length == 0) {
            this.intervals = new long[] {1, 2, 4, 8, 16, 16, 16, 16};
        } else {
            // The caller's array is kept, not copied.
            this.intervals = intervals;
        }
    }

    public long nextInterval() {
        int index = attempts++;
        if (index >= intervals.length) {
            index = intervals.length - 1;
        }
        return intervals[index];
    }

    public int getAttempts() {
        return attempts;
    }

    public void reset() {
        attempts = 0;
    }
}
