/*
 * Carries the outcome of a location request and the location; both start null and are filled only
 * through the setters.
 */
package me.ele.mars.event;

import me.ele.mars.model.LocationModel;
import me.ele.mars.model.enums.LocateResult;

/**
 * Outcome of a location request and, on success, the location.
 */
public class LocationResult {
    private LocateResult result;
    private LocationModel location;

    public LocateResult getResult() {
        return result;
    }

    public void setResult(LocateResult result) {
        this.result = result;
    }

    /**
     * Stays null unless setLocation was called, so check getResult first.
     */
    public LocationModel getLocation() {
        return location;
    }

    public void setLocation(LocationModel location) {
        this.location = location;
    }
}
