package me.ele.mars.event;

/**
 * Posted when the error page's view is ready. count holds the parent fragment's hashCode.
 */
public class CountValue {
    public int count;
}
