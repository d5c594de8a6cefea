package com.belrivo.qingmozhai;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.belrivo.qingmozhai";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "app_huawei";
  public static final int VERSION_CODE = 2000;
  public static final String VERSION_NAME = "2.0.0.0";
}
