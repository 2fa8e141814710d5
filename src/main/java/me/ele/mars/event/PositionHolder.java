package me.ele.mars.event;

/**
 * Posted after a ticket row at position was commented on; subscribers reload.
 */
public class PositionHolder {
    private int position;

    public PositionHolder(int position) {
        this.position = position;
    }
}
