/*
 * A mutable, Serializable place: the city with its latitude and longitude, each set separately
 * through its own setter.
 */
package me.ele.mars.model;

import java.io.Serializable;

public class LocationModel implements Serializable {
    /**
     * Serializing this object succeeds only if City is Serializable too, since this field is not
     * transient.
     */
    private City city;
    private double latitude;
    private double longitude;

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
