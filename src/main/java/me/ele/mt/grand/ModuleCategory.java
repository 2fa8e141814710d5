package me.ele.mt.grand;

/**
 * Holds the data a module sends with requests and the data the gateway returned for it.
 */
public class ModuleCategory {

    public static final ModuleCategory DEFAULT = new ModuleCategory();

    private volatile String data;

    public Object getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
