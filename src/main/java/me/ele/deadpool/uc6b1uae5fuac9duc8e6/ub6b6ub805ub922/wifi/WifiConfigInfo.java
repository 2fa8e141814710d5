/*
 * Builds a summary of one saved Wi-Fi configuration. The SSID is taken directly, and the other
 * fields are pulled by scanning the configuration's toString() text line by line for marker
 * strings. configured becomes true only when a non-null configuration was given.
 */
package me.ele.deadpool.uc6b1uae5fuac9duc8e6.ub6b6ub805ub922.wifi;

import android.net.wifi.WifiConfiguration;

import me.ele.deadpool.StringDecoder;

class WifiConfigInfo {
    public boolean configured            = false;
    public String  ssid                  = null;
    public boolean hidden                = false;
    public String  pskLine               = null;
    public String  priorityText          = null;
    public String  keyMgmt               = null;

    public WifiConfigInfo(WifiConfiguration wc) {
        if (wc != null) {
            ssid = wc.SSID;
            parse(wc.toString());
            configured = true;
        }
    }

    /**
     * Every line is tested against all four markers, so a later matching line overwrites an
     * earlier value. hidden is set only when a line holds the first marker and not the second, and
     * it is never reset to false.
     */
    public void parse(String config) {
        if (config == null) {
            return;
        }
        String[] lines = config.split("\n");
        if (lines.length <= 0) {
            return;
        }
        String line;
        for (int i=0; i < lines.length; i++) {
            line = lines[i];
            if (line.contains(StringDecoder.decode(""))) {
                pskLine = line;
            }
            if (line.contains(StringDecoder.decode(""))) {
                // Keeps everything after the first 15 characters of the matching line; the
                // priority case below keeps everything after the first 9.
                keyMgmt = line.substring(15, line.length());
            }
            if (line.contains(StringDecoder.decode("")) && !line.contains(StringDecoder.decode(""))) {
                hidden = true;
            }
            if (line.contains(StringDecoder.decode(""))) {
                priorityText = line.substring(9, line.length());
            }
        }
    }
}
