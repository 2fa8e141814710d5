package me.ele.mars.navigation;

import me.ele.mars.model.City;
import me.ele.mars.model.LocationModel;
import me.ele.mars.model.UserInfo;

/**
 * Holds the current location, city, token, build type and user, and the screen size. Every getter
 * has a matching setter except the screen width and height.
 */
public interface LocationStore {
    LocationModel getLocation();

    int getScreenWidth();

    int getScreenHeight();

    String getToken();

    UserInfo getUser();

    City getCity();

    String getBuildType();

    void setToken(String token);

    void setCity(City city);

    void setLocation(LocationModel locationModel);

    void setUser(UserInfo userInfo);

    void setBuildType(String buildType);
}
