package me.ele.mars.event;

/**
 * Whether the phone and verify code inputs allow submitting.
 */
public class FlagHolder {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
