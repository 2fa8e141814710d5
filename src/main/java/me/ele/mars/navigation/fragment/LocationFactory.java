/*
 * Each call builds a new LocationService with its own client and its own mode flag.
 */
package me.ele.mars.navigation.fragment;

import me.ele.mars.manager.LocationService;
import me.ele.mars.manager.contract.LocationHandler;

public class LocationFactory {
    private LocationFactory() {
    }

    public static LocationHandler createLocationService() {
        return new LocationService();
    }
}
