/*
 * Latitude and longitude pair, both set only by the constructor.
 */
package me.ele.mars.model.request;

public class TrackLocationParams {
    private double lat;

    public TrackLocationParams(double lat,double lng){
        this.lat=lat;
        this.lng=lng;
    }

    private double lng;
}
