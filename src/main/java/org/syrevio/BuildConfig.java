package org.syrevio;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "org.toxic.downloader";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "toxic";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.1";
  public static final int AppLocal = 1;
  public static final int NumberFullGap = 3;
  public static final int SplashScreenAdRandom = 50;
}
