/*
 * Computes a retry delay that grows with consecutive failures: setEnabled(false) counts a failure,
 * setEnabled(true) resets the count, and each call recomputes the interval that getLimit reports,
 * while getInterval always reports zero.
 */
package me.ele.skynet.support.backoff;

import me.ele.configmanager.ConfigManager;
import me.ele.configmanager.OnlineConfig;
import me.ele.skynet.core.rule.BusType;
import me.ele.skynet.core.rule.Rule;
import me.ele.skynet.core.rule.TriggerType;
import me.ele.skynet.core.util.CompressionSettings;

public class BackoffRule extends Rule implements ConfigManager.ConfigListener {

    private static int baseInterval = 30 * 1000;

    private int failCount = 0;
    private int interval = CompressionSettings.getPeriod(baseInterval / 1000) * 1000;

    public BackoffRule(BusType busType, TriggerType triggerType) {
        super(busType, triggerType);
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (enabled) failCount = 0;
        else failCount++;

        // Halving the count doubles the delay every second failure: with the initial 30000 ms
        // base, counts 0 to 1 give 30 s, 2 to 3 give 60 s and 4 to 5 give 120 s, until the
        // one-hour cap.
        int grow = failCount >> 1;
        // long math with a bounded shift keeps the one-hour cap from overflowing after many failures
        long backoff = (1L << Math.min(grow, 30)) * baseInterval;
        this.interval = (int) Math.min(3600 * 1000L, backoff);
    }

    @Override
    public int getLimit() {
        return interval;
    }

    @Override
    public int getInterval() {
        return 0;
    }

    @Override
    public void onConfigChanged(OnlineConfig oldConfig) {
        // Rewrites the shared static base, so every instance uses it from its next setEnabled call
        // on.
        baseInterval = CompressionSettings.getPeriod(baseInterval / 1000) * 1000;
    }
}
