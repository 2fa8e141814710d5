package me.ele.gandalf.extend.devubt;

/**
 * A kind of dev log, sent as its number.
 */
public interface DevUbtType {
    int getType();
}
