/*
 * Holds one Wi-Fi network's SSID, MAC and signal level. SerializedName fixes the JSON keys that
 * Gson writes, and toString joins decoded labels with the three field values.
 */
package me.ele.deadpool;

import com.google.gson.annotations.SerializedName;

class WifiInfo2 {

    @SerializedName("ssid")
    public String ssid;    //wifi SSID

    @SerializedName("mac")
    public String mac;     //wifi mac 地址

    @SerializedName("level")
    public int level;       //wifi level

    public WifiInfo2(String ssid, String mac, int level) {
        this.ssid = ssid;
        this.mac = mac;
        this.level = level;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + ssid + "'" + StringDecoder.decode("") + mac + "'" + StringDecoder.decode("") + level + "}";
    }
}
