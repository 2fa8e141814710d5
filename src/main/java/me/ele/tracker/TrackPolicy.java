package me.ele.tracker;

/**
 * The deprecated API's name for Gandalf's upload policy.
 */
@Deprecated
public enum TrackPolicy {
    BATCH,
    IMMEDIATE;

    public me.ele.gandalf.TrackPolicy getRealPolicy() {
        return me.ele.gandalf.TrackPolicy.valueOf(name());
    }
}
