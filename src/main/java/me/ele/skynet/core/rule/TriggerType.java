package me.ele.skynet.core.rule;

/**
 * Passive stations go with every post of their bus; Initiate stations only after they ask
 * (StationListener.onStation).
 */
public enum TriggerType {
    Passive,
    Initiate
}
