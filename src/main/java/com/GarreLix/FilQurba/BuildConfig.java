package com.GarreLix.FilQurba;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.GarreLix.FilQurba";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "3.0.0";
  public static final int VERSION_CODE = 30000;
}
