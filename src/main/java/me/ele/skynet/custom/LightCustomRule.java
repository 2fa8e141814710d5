/*
 * Upload rule for the Light bus with the Initiate trigger, whose limit depends on an enabled flag
 * kept alongside BackoffRule's own.
 */
package me.ele.skynet.custom;

import me.ele.skynet.core.rule.BusType;
import me.ele.skynet.core.rule.TriggerType;
import me.ele.skynet.support.backoff.BackoffRule;

public class LightCustomRule extends BackoffRule {

    boolean enabled = true;

    public LightCustomRule() {
        super(BusType.Light, TriggerType.Initiate);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.enabled = enabled;
    }

    @Override
    public int getLimit() {
        // Returns 1000 while enabled, which is the starting state; after setEnabled(false), the
        // BackoffRule limit applies.
        return enabled ? 1000 : super.getLimit();
    }

    @Override
    public int getInterval() {
        return super.getInterval();
    }

}
