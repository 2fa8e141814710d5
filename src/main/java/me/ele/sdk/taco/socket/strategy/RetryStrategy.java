/*
 * Outcome callbacks feed state that nextDelay turns into the next wait.
 */
package me.ele.sdk.taco.socket.strategy;

public interface RetryStrategy {
    void onFailure();

    long nextDelay();

    void onSuccess();

    void onRetry(int retryCount);
}
