package me.ele.mars.event;

/**
 * Bank card change: mode 0 is a bind, 1 an unbind.
 */
public class ModeHolder {
    private int mode;

    public ModeHolder(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
