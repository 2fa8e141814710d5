package me.ele.mars.event;

/**
 * Whether the phone input holds a valid phone number.
 */
public class ToggleHolder {
    private boolean active;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
