package com.gardemex.injector;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.gardemex.injector";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "3.0";
  // The system property JSONURL, when set, points the app at another server, such as this machine.
  public static final String JSONURL = System.getProperty("JSONURL", "https://apps.example/jsons/ata_is_2.json");
}
