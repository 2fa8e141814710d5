package me.ele.mars.event;

/**
 * Retry request from the error page. value holds the parent fragment's hashCode.
 */
public class ValueHolder {
    public int value;
}
