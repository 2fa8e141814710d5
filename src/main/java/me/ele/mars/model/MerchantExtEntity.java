/*
 * Plain bean for one merchant's id, image hash, name and two counters. It does not extend
 * BaseModel and has no logic beyond its setters and getters.
 */
package me.ele.mars.model;

public class MerchantExtEntity {

    /**
     * The int fields read 0 and the string fields read null until their setters run; no field is
     * derived from another.
     */
    private int merchantId;
    private String imageHash;
    private String name;
    private int scoreCount;
    private int taskCount;

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public void setImageHash(String imageHash) {
        this.imageHash = imageHash;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScoreCount(int scoreCount) {
        this.scoreCount = scoreCount;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public String getImageHash() {
        return imageHash;
    }

    public String getName() {
        return name;
    }

    public int getScoreCount() {
        return scoreCount;
    }

    public int getTaskCount() {
        return taskCount;
    }
}
