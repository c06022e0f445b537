package cn.valleria.discovery.dictionaries;

/**
 * Names the string resources this package uses.
 */
public final class StringIds {
    /**
     * The only string resource this package names.
     */
    public static final int app_name = R.string.app_name;
}
