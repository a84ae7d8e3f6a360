/*
 * Compile-time build constants readable from any class: debugging off, the application id, release
 * build type, an empty flavor, version code 2 and version name 1.1.2.
 */
package unnamed;

/**
 * <p>Description:应用配置信息 </p>
 */

public final class AppConfig {

    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.galnonor.uisdk";

    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "";

    public static final int VERSION_CODE = 2;

    public static final String VERSION_NAME = "1.1.2";
}
