/*
 * Callback with one perform() action and five numbered state constants for implementers.
 */
package me.ele.mars.android.base;

/**
 * 回调接口
 */
public interface ActionCallback {

    int STATE_ONE = 1;
    int STATE_TWO = 2;
    int STATE_THREE = 3;
    int STATE_FOUR = 4;
    int STATE_FIVE = 5;

    void perform();

}
