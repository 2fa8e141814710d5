/*
 * Tracker record categories, each carrying a fixed integer code returned by getType; DEBUG uses -1
 * and the rest run from 1 to 10.
 */
package me.ele.tracker;

public enum TrackerType {
    DEBUG(-1),
    PAGE(1),
    EVENT(2),
    REQUEST(3),
    FRAMEWORK(4),
    DEVICE_INFO(5),
    WEB_URL(6),
    RESPONSE(7),
    ERROR(8),
    APPLIST(9),
    RISK(10);

    private int type;

    TrackerType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
