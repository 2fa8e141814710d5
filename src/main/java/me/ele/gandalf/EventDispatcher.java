package me.ele.gandalf;

import java.util.concurrent.TimeUnit;

/**
 * Local upload settings. The online config ("ganma", "ganpe") wins over the batch size and period
 * set here, which are the defaults when it has none.
 */
public class EventDispatcher {

    private static final EventDispatcher INSTANCE = new EventDispatcher();

    private volatile TrackPolicy policy = TrackPolicy.BATCH;
    private volatile int batchSize = RemoteControl.DEFAULT_BATCH_SIZE;
    private volatile int periodSeconds = RemoteControl.DEFAULT_PERIOD_SECONDS;

    private EventDispatcher() {
    }

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public TrackPolicy getPolicy() {
        return policy;
    }

    public void setPolicy(TrackPolicy policy) {
        this.policy = policy;
    }

    int getBatchSize() {
        return batchSize;
    }

    public void setBatchSize(int batchSize) {
        this.batchSize = batchSize;
    }

    int getPeriodSeconds() {
        return periodSeconds;
    }

    public void setPeriod(long period, TimeUnit timeUnit) {
        this.periodSeconds = (int) timeUnit.toSeconds(period);
    }
}
