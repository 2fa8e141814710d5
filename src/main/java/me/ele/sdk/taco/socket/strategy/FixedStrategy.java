/*
 * Returns the same delay on every nextDelay call and ignores all success, failure and retry
 * callbacks, so it keeps no state.
 */
package me.ele.sdk.taco.socket.strategy;

public class FixedStrategy implements RetryStrategy{
    private long delay;

    public FixedStrategy(long delay) {
        this.delay = delay;
    }

    @Override
    public void onFailure() {

    }

    @Override
    public long nextDelay() {
        return delay;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onRetry(int retryCount) {

    }
}
