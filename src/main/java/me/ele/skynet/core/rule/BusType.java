package me.ele.skynet.core.rule;

/**
 * A bus is one upload route: its path is appended to ApmEnv's URL.
 */
public enum BusType {
    Light("/light");

    private final String path;

    BusType(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
