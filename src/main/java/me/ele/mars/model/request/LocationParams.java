/*
 * Write-only request body holding a coordinate pair plus a city code and name; each is set
 * separately, and unset coordinates stay 0.0.
 */
package me.ele.mars.model.request;

public class LocationParams {
    private double latitude;
    private double longitude;
    private String cityCode;
    private String cityName;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
