package me.ele.mars.event;

/**
 * A chosen city: first is its name, second its code.
 */
public class NamePair {
    private String first;
    private String second;

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }
}
