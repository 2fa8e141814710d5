/*
 * Holds a plain copy of one Wi-Fi scan result's identifiers, capabilities, frequency and signal
 * level, plus a channelScore that copyFields does not fill. The constructors and update() store
 * the wrapped ScanResult and copy its fields.
 */
package me.ele.deadpool.uc6b1uae5fuac9duc8e6.ub6b6ub805ub922.wifi;

import android.net.wifi.ScanResult;

public class ScanResultInfo {
    public String bssid;
    public String ssid;
    public String capabilities;
    public int    frequency;
    public int    level;
    public float  channelScore;
    private ScanResult scanResult;

    public ScanResultInfo() {
        this(null);
    }

    
    public ScanResultInfo(ScanResult sr) {
        scanResult = sr;
        copyFields(sr);
    }
    
    public void update(ScanResult sr) {
        scanResult = sr;
        copyFields(scanResult);
    }
    
    /**
     * A null result leaves the existing field values untouched, so update(null) clears only the
     * stored ScanResult.
     */
    private void copyFields(ScanResult scanResult) {
        if (scanResult != null) {
            this.bssid = scanResult.BSSID;
            this.ssid = scanResult.SSID;
            this.capabilities = scanResult.capabilities;
            this.frequency = scanResult.frequency;
            this.level = scanResult.level;
        }
    }
}
