package cn.valleria.jinfanyici;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "cn.valleria.jinfanyici";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yyb";
  public static final int VERSION_CODE = 13;
  public static final String VERSION_NAME = "2.5";
}
