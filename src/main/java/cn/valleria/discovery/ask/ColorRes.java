package cn.valleria.discovery.ask;

/**
 * Fixed resource ids; they must match the app's generated R values.
 */
public final class ColorRes {
    public static final int primaryColor =
            2131099890;
}
