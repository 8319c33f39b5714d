package com.syteza.ugame;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.syteza.ugame";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "p8cn";
  public static final int VERSION_CODE = 1040095;
  public static final String VERSION_NAME = "1.0.4.0095";
}
