package me.ele.mars;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "me.ele.mars";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "official";
  public static final int VERSION_CODE = 210;
  public static final String VERSION_NAME = "2.1.9";
  public static final String API_HOST = "api.example/api";
}
