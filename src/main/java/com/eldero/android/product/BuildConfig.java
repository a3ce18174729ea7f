package com.eldero.android.product;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.eldero.android.sdzwfw.activity";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 259;
  public static final String VERSION_NAME = "2.4.9";
  public static final String HTTP_URL = "http://app.example/sdappcs/";
  public static final String HTTP_URL_JIS = "http://portal.example/JIS/";
  public static final String HTTP_URL_JMP = "http://app.example/jmportal/";
  public static final String SITEID = "1";
}
