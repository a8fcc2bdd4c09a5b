package britenex.services;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "britenex.services";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "96.0";
  public static final int VERSION_CODE = 907;
}
