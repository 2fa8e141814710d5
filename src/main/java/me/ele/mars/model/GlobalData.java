/*
 * Mutable app-wide state: screen width and height, the current City, a token, the build type, a
 * UserInfo and a LocationModel. Each setter stores its argument as given, with no checks.
 */
package me.ele.mars.model;

/**
 * What GlobalDataManager holds in memory for the running app.
 */
public class GlobalData {
    /**
     * Both sizes are 0 until set.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * The model City, not the dao one.
     */
    private City city;
    /**
     * null until setToken runs, so readers must handle null.
     */
    private String token;
    private String buildType;
    private UserInfo userInfo;
    private LocationModel locationModel;

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getBuildType() {
        return buildType;
    }

    public void setBuildType(String buildType) {
        this.buildType = buildType;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public LocationModel getLocationModel() {
        return locationModel;
    }

    public void setLocationModel(LocationModel locationModel) {
        this.locationModel = locationModel;
    }
}
