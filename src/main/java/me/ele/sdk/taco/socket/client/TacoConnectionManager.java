/*
 * Heartbeat strategy that forwards every RetryStrategy call to one of two strategies built from
 * the heartbeat config. One is a FixedStrategy from the foreground setting; the other is a
 * SmartStrategy from the background min, max, step and ready count. The FixedStrategy is active
 * until useAlternateWriter is called.
 */
package me.ele.sdk.taco.socket.client;

import javax.inject.Inject;

import me.ele.sdk.taco.injection.socket.SocketConfig;
import me.ele.sdk.taco.socket.HeartbeatConfig;
import me.ele.sdk.taco.socket.strategy.FixedStrategy;
import me.ele.sdk.taco.socket.strategy.RetryStrategy;
import me.ele.sdk.taco.socket.strategy.SmartStrategy;

public class TacoConnectionManager implements RetryStrategy {

    private RetryStrategy defaultWriter;
    private RetryStrategy alternateWriter;

    private RetryStrategy activeWriter;

    @Inject
    public TacoConnectionManager(SocketConfig socketConfig) {
        HeartbeatConfig hc = socketConfig.getHeartbeatConfig();
        defaultWriter = new FixedStrategy(hc.foregroundHeart);
        alternateWriter = new SmartStrategy(hc.backgroundHeart.minHeart, hc.backgroundHeart.maxHeart,
            hc.backgroundHeart.heartStep, hc.backgroundHeart.readyCount);
        activeWriter = defaultWriter;
    }

    @Override
    public void onFailure() {
        activeWriter.onFailure();
    }

    @Override
    public long nextDelay() {
        return activeWriter.nextDelay();
    }

    @Override
    public void onSuccess() {
        activeWriter.onSuccess();
    }


    @Override
    public void onRetry(int cnt) {
        activeWriter.onRetry(cnt);
    }

    /**
     * Switching keeps each strategy's own state. Calls made while the other one was active are not
     * replayed.
     */
    public void useDefaultWriter() {
        activeWriter = defaultWriter;
    }

    public void useAlternateWriter() {
        activeWriter = alternateWriter;
    }
}
