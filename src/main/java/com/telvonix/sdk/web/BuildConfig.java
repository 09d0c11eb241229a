package com.telvonix.sdk.web;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.telvonix.sdk.web";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "defaultTheme";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String LIBRARY_PACKAGE_NAME = "com.telvonix.sdk.web";
}
