package com.solnorix.phantom.plugin.ymm.cargo;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solnorix.phantom.plugin.ymm.cargo";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 65437;
  public static final String VERSION_NAME = "6.54.37";
}
