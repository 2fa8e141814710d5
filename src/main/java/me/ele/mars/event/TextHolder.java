package me.ele.mars.event;

/**
 * A changed nickname.
 */
public class TextHolder {
    private String text;

    public String getText() {
        return text;
    }
}
