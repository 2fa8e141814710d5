package me.ele.mars.manager.contract;

import com.amap.api.location.AMapLocation;

import me.ele.mars.dao.City;
import me.ele.mars.model.LocationModel;

/**
 * user location utils
 */
@SuppressWarnings("unused")
public interface LocationHandler {

    /**
     * start location
     */
    void start();

    /**
     * start a location asked for by the user
     */
    void requestLocation();

    /**
     * Receives each update both as the AMap result and as the app's LocationModel.
     */
    void onLocationResolved(final AMapLocation aMapLocation, final LocationModel location);

    City findCity(String cityStr);

}
