package me.ele.mars.event;

import me.ele.mars.model.LocationModel;
import me.ele.mars.model.enums.LocateResult;

/**
 * Outcome of a location request and, on success, the location.
 */
public class LocationInfo {
    private LocateResult result;
    private LocationModel location;

    public void setResult(LocateResult result) {
        this.result = result;
    }

    public void setLocation(LocationModel location) {
        this.location = location;
    }
}
