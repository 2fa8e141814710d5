package me.ele.patch.report;

/**
 * Steps reported by the patch SDK; label() is the number sent as "stat".
 */
public enum Status {
    REQUESTED(1), DOWNLOAD(2), DOWNLOADED(3), INSTALL(4), INSTALLED(5);

    private final int label;

    Status(int label) {
        this.label = label;
    }

    public int label() {
        return label;
    }
}
