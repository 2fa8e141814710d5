package me.ele.mars.navigation;

import me.ele.mars.model.City;
import me.ele.mars.model.LocationModel;
import me.ele.mars.model.UserInfo;

/**
 * Holds the current location, city, city code and user. Every getter has a matching setter except
 * status and type.
 */
public interface LocationStore {
    LocationModel getLocation();

    int getStatus();

    int getType();

    String getCityName();

    UserInfo getUser();

    City getCity();

    String getCityCode();

    void setCityName(String cityName);

    void setCity(City city);

    void setLocation(LocationModel locationModel);

    void setUser(UserInfo userInfo);

    void setCityCode(String code);
}
