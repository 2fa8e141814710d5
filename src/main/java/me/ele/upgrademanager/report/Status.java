package me.ele.upgrademanager.report;

/**
 * Steps of an upgrade that ReportClient reports.
 */
public enum Status {
    REQUESTED, DOWNLOAD, DOWNLOADED, INSTALL;

    /**
     * The number sent as "stat": 1 for REQUESTED up to 4 for INSTALL.
     */
    public int label() {
        return ordinal() + 1;
    }
}
