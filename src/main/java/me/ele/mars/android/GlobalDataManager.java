/*
 * Keeps app-wide values (city, token, user, location, build type and screen size) in one in-memory
 * GlobalData held by a single eagerly created instance, and mirrors them to PreferenceStore. Each
 * setter writes the in-memory field first and then queues the PreferenceStore write on
 * ThreadPools.getPool2(), so the call returns before the value is stored. Each getter returns the
 * in-memory value and reads PreferenceStore only when that value is null. At start-up, city, token
 * and user are loaded from storage on the default pool, while the screen size is read on the
 * calling thread.
 */
package me.ele.mars.android;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import me.ele.mars.manager.ThreadPools;
import me.ele.mars.model.City;
import me.ele.mars.model.GlobalData;
import me.ele.mars.model.LocationModel;
import me.ele.mars.model.UserInfo;
import me.ele.mars.navigation.LocationStore;
import me.ele.mars.util.PreferenceStore;

public final class GlobalDataManager implements LocationStore {

  /**
   * Built during class initialization, so the first use of the class runs initialize and needs
   * AppContext to be ready by then.
   */
  private static GlobalDataManager instance = new GlobalDataManager();

  private GlobalData data;

  private GlobalDataManager() {
    initialize();
  }

  public static GlobalDataManager getInstance() {
    return instance;
  }

  /**
   * A fresh GlobalData replaces the old one, so values set before a second call are gone from
   * memory until reloaded or read through the getter fallbacks.
   */
  public void initialize() {
    data = new GlobalData();
    // Loading runs in the background. Until it finishes, those fields are null in memory and the
    // getters read PreferenceStore directly.
    ThreadPools.getDefaultPool().execute(() -> loadStoredState());
    WindowManager windowManager =
        (WindowManager) AppContext.getInstance().getSystemService(Context.WINDOW_SERVICE);
    Point desplayPoint = new Point();
    Display display = windowManager.getDefaultDisplay();
    // getSize fills the point with width in x and height in y, which are copied into the matching
    // fields.
    display.getSize(desplayPoint);
    data.setScreenWidth(desplayPoint.x);
    data.setScreenHeight(desplayPoint.y);
  }

  /**
   * Fills only fields that are still null, so a value set by setCity, setToken or setUser before
   * this runs is kept. Those setters share this lock.
   */
  final synchronized void loadStoredState() {
    if (data.getCity() == null) data.setCity(PreferenceStore.getCity());
    if (data.getToken() == null) data.setToken(PreferenceStore.getToken());
    if (data.getUserInfo() == null) data.setUserInfo(PreferenceStore.getUserInfo());
  }

  @Override public void setLocation(LocationModel locationModel) {
    data.setLocationModel(locationModel);
    // Storage is written later on another thread, so reading PreferenceStore right after this call
    // may still return the previous location.
    ThreadPools.getPool2().execute(() -> saveLocationModel(locationModel));
  }

  private static void saveLocationModel(LocationModel locationModel) {
    PreferenceStore.setLocation(locationModel);
  }

  @Override public LocationModel getLocation() {
    LocationModel locationModel = data.getLocationModel();
    // A null in memory falls through to storage, so a null set here does not clear what
    // getLocation returns.
    return locationModel == null ? PreferenceStore.getLocation() : locationModel;
  }

  @Override public synchronized void setCity(City city) {
    data.setCity(city);
    ThreadPools.getPool2().execute(() -> saveCity(city));
  }

  private static void saveCity(City city) {
    PreferenceStore.setCity(city);
  }

  @Override public City getCity() {
    City city = data.getCity();
    return city == null ? PreferenceStore.getCity() : city;
  }

  @Override public int getScreenWidth() {
    return data.getScreenWidth();
  }

  @Override public int getScreenHeight() {
    return data.getScreenHeight();
  }

  @Override public synchronized void setToken(String token) {
    data.setToken(token);
    ThreadPools.getPool2().execute(() -> saveToken(token));
  }

  static void saveToken(String token) {
    PreferenceStore.setToken(token);
  }

  @Override public String getToken() {
    String token = data.getToken();
    return token == null ? PreferenceStore.getToken() : token;
  }

  @Override public void setBuildType(String buildType) {
    data.setBuildType(buildType);
    ThreadPools.getPool2().execute(() -> saveBuildType(buildType));
  }

  static void saveBuildType(String buildType) {
    PreferenceStore.setBuildType(buildType);
  }

  @Override public String getBuildType() {
    String buildType = data.getBuildType();
    return buildType == null ? PreferenceStore.getBuildType() : buildType;
  }

  @Override public synchronized void setUser(UserInfo userInfo) {
    data.setUserInfo(userInfo);
    ThreadPools.getPool2().execute(() -> saveUserInfo(userInfo));
  }

  private static void saveUserInfo(UserInfo userInfo) {
    PreferenceStore.setUserInfo(userInfo);
  }

  @Override public UserInfo getUser() {
    UserInfo info = data.getUserInfo();
    return info == null ? PreferenceStore.getUserInfo() : info;
  }
}
