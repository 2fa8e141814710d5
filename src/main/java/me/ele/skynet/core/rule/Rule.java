/*
 * Base for upload rules: fixes a bus type and a trigger type at construction and leaves limit and
 * interval to subclasses.
 */
package me.ele.skynet.core.rule;

public abstract class Rule {

    final TriggerType triggerType;
    final BusType busType;

    public Rule(BusType busType, TriggerType triggerType) {
        this.busType = busType;
        this.triggerType = triggerType;
    }

    public BusType getBusType() {
        return busType;
    }

    public TriggerType getTriggerType() {
        return triggerType;
    }

    public abstract int getLimit();

    public abstract int getInterval();

    /**
     * Does nothing here; subclasses that track an enabled state override it.
     */
    public void setEnabled(boolean enabled) {}
}
