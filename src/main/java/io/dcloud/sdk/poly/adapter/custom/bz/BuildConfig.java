package io.dcloud.sdk.poly.adapter.custom.bz;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "io.dcloud.sdk.poly.adapter.custom.bz";
  public static final String BUILD_TYPE = "release";
  public static final long VERSION_CODE = 5501L;
  public static final String VERSION_NAME = "5.5.0.1";
}
