package jp.co.ralmetro.navi;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "production";
  public static final String APPLICATION_ID = "jp.co.ralmetro.navi";
  public static final String FLAVOR = "arm64v8aOemjp";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.3.10615";
  // Field from product flavor: arm64v8a
  public static final String FLAVOR_arch = "arm64v8a";
  // Field from product flavor: oemjp
  public static final String FLAVOR_country = "oemjp";

  public static final boolean UPLOAD_SYMBOLS_MODE = true;
}
