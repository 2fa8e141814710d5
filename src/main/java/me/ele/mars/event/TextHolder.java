/*
 * The no-argument constructor leaves text null, so getText then returns null.
 */
package me.ele.mars.event;

/**
 * A changed nickname.
 */
public class TextHolder {
    private String text;

    public TextHolder() {
    }

    public TextHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
