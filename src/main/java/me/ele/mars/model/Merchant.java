/*
 * One merchant as a list shows it: numeric id, name, city name and an image hash, all read-only
 * through getters.
 */
package me.ele.mars.model;

public class Merchant {
    private int merchantId;
    private String name;
    private String cityName;
    private String imageHash;

    public int getMerchantId() {
        return merchantId;
    }

    public String getName() {
        return name;
    }

    public String getCityName() {
        return cityName;
    }

    public String getImageHash() {
        return imageHash;
    }

}
