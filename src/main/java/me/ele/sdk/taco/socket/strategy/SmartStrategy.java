/*
 * Heartbeat outcomes drive the delay. Each failure lowers currentDelay by step down to minDelay
 * and restarts the warmup count. After warmup, each nextDelay call raises it by step up to
 * maxDelay, unless a back-off is in progress or the last success came within the current delay.
 */
package me.ele.sdk.taco.socket.strategy;

import me.ele.mt.taco.util.TacoLogger;

/**
 * 心跳间隔策略：预热期间使用最小时间间隔，
 * 之后按步长在最小与最大时间间隔之间调整
 */
public class SmartStrategy implements RetryStrategy {

    private static final String TAG = "SmartStrategy";

    private boolean healthy;
    private boolean backingOff;

    private int successCount;
    private int warmupCount;

    private long currentDelay;
    private long minDelay;
    private long maxDelay;
    private long step;
    private long lastHeartbeatTime;

    /**
     * @param minDelay    最小时间间隔
     * @param maxDelay    最大时间间隔
     * @param step        每次补充的时间间隔
     * @param warmupCount 预热次数
     */
    public SmartStrategy(long minDelay, long maxDelay, long step, int warmupCount) {
        this.minDelay = minDelay;
        this.maxDelay = maxDelay;
        this.step = step;
        this.warmupCount = warmupCount;
        currentDelay = minDelay;
    }


    @Override
    public void onFailure() {
        TacoLogger.getLogger(TAG).verbose("heartbeat failure");

        backingOff = true;

        // Example with min 30 and step 30, starting at 90: one failure gives 60 and keeps
        // backingOff set, freezing growth; a second gives 30, which equals min and clears it.
        currentDelay -= step;
        successCount = 0;

        currentDelay = Math.max(currentDelay, minDelay);

        if (currentDelay == minDelay) {
            backingOff = false;
        }
    }

    @Override
    public long nextDelay() {
        long delay;
        if (successCount < warmupCount) {
            delay = minDelay;
        } else {
            if (!backingOff && !healthy) {
                currentDelay += step;
                currentDelay = Math.min(currentDelay, maxDelay);
            }
            delay = currentDelay;
        }

        return delay;
    }

    @Override
    public void onSuccess() {
        TacoLogger.getLogger(TAG).verbose("heartbeat success");

        if (successCount < warmupCount) {
            successCount++;
        } else {
            long now = System.currentTimeMillis();
            long duration = now - lastHeartbeatTime;
            // lastHeartbeatTime is in milliseconds, so currentDelay is compared as seconds;
            // healthy is only recomputed once warmup is done.
            healthy = duration <= currentDelay * 1000L;
        }

        lastHeartbeatTime = System.currentTimeMillis();
    }

    @Override
    public void onRetry(int retryCount) {

    }
}
