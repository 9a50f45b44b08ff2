package com.drarizo.rjcrptoalert;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.rjcrptoalert";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.2.1 Beta";
  public static final int VERSION_CODE = 1;
  public static final String COIN_API_KEY = "YOUR_COIN_API_KEY";
}
