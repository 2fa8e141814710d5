/*
 * Three flags, one per map app key, read by Gson; the class does not extend BaseModel, so it has
 * no code or msg.
 */
package me.ele.mars.model;

import com.google.gson.annotations.SerializedName;

public class MapAppModel {


    /**
     * Gson maps the JSON keys "QQ", "Baidu" and "AutoNavi" onto these lowercase fields, and a
     * missing key leaves its field false.
     */
    @SerializedName("QQ")
    private boolean qq;
    @SerializedName("Baidu")
    private boolean baidu;
    @SerializedName("AutoNavi")
    private boolean autonavi;


    public void setQQ(boolean qq) {
        this.qq = qq;
    }

    public void setBaidu(boolean baidu) {
        this.baidu = baidu;
    }

    public void setAutoNavi(boolean autonavi) {
        this.autonavi = autonavi;
    }

    public boolean isQQ() {
        return qq;
    }

    public boolean isBaidu() {
        return baidu;
    }

    public boolean isAutoNavi() {
        return autonavi;
    }
}
