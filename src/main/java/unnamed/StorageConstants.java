/*
 * Names for local storage: database version 1, the default and shared database file names, the
 * shared directory, table names, the Id key and the _json suffix. Nothing here creates files or
 * tables.
 */
package unnamed;

public class StorageConstants {

    public static final int DB_VERSION = 1;
    public static final String DEFAULT_DB_NAME = "standard.db";
    public static final String SHARE_DB_NAME = "share.db";
    public static final String SHARE_DB_DIR = "/databases/share/";

    public static final String STATS_TABLE = "stats";
    public static final String AUTH_TABLE = "auth";
    public static final String SE_TABLE = "s_e";

    public static final String USER_INFO_TABLE = "userinfo";
    public static final String DAU_TABLE = "dau";
    /**
     * id键
     */
    public static final String ID_KEY = "Id";

    public static final String JSON_SUFFIX = "_json";
}
