package me.ele.gandalf;

import java.util.concurrent.TimeUnit;

/**
 * Local upload settings the app may give. Nothing reads them back: the online config ("ganma",
 * "ganpe") and RemoteControl's defaults decide how events are uploaded.
 */
public class EventDispatcher {

    private static final EventDispatcher INSTANCE = new EventDispatcher();

    private volatile TrackPolicy policy = TrackPolicy.BATCH;
    private volatile int batchSize;
    private volatile long periodSeconds;

    private EventDispatcher() {
    }

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public void setPolicy(TrackPolicy policy) {
        this.policy = policy;
    }

    public void setBatchSize(int batchSize) {
        this.batchSize = batchSize;
    }

    public void setPeriod(long period, TimeUnit timeUnit) {
        this.periodSeconds = timeUnit.toSeconds(period);
    }
}
