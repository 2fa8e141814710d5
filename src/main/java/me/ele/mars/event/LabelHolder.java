package me.ele.mars.event;

/**
 * Pay password check result: label is the result code, size the caller's trade type.
 */
public class LabelHolder {
    private String label;
    private int size;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
