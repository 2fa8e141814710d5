/*
 * A latitude and longitude pair fixed at construction; there are no setters, so another point
 * needs a new PointModel.
 */
package me.ele.mars.model;

public class PointModel {
    private double latitude;
    private double longitude;

    public PointModel(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

}
