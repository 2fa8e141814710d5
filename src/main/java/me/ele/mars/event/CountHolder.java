/*
 * Carries an unread message count, which stays 0 until setCount is called.
 */
package me.ele.mars.event;

/**
 * Unread message count.
 */
public class CountHolder {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
