package me.ele.gandalf;

/**
 * How tracked events leave the device: queued and sent in batches, or each one at once.
 */
public enum TrackPolicy {
    BATCH,
    IMMEDIATE
}
