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
    void startLocating();

    /**
     * stop location
     */
    void stopLocating();

    /**
     * Receives each update both as the AMap result and as the app's LocationModel.
     */
    void onLocationChanged(final AMapLocation aMapLocation, final LocationModel location);

    City findCity(String cityStr);

}
