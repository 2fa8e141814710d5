package me.ele.mars.event;

/**
 * Entered pay password: index is the host activity's hashCode, name the password.
 */
public class IndexName {
    private int index;
    private String name;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
