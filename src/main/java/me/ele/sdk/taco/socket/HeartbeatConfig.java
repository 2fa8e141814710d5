/*
 * Gson-mapped heartbeat settings whose field initializers act as defaults: a single foreground
 * value of 180, and a background scheme bounded by 180 and 240 with a step of 12 and a ready count
 * of 3.
 */
package me.ele.sdk.taco.socket;

import com.google.gson.annotations.SerializedName;

/**
 * Config for heartbeat interval.
 */

public class HeartbeatConfig {
    @SerializedName("foreground_heart")
    public long foregroundHeart = 180;
    @SerializedName("background_heart")
    public BackgroundHeartbeat backgroundHeart = new BackgroundHeartbeat();

    /**
     * Config for background heartbeat interval.
     */
    public static class BackgroundHeartbeat {
        @SerializedName("min_heart")
        public long minHeart = 180;
        @SerializedName("max_heart")
        public long maxHeart = 240;
        @SerializedName("heart_step")
        public long heartStep = 12;
        @SerializedName("ready_count")
        public int readyCount = 3;
    }
}
