package app.converter;

/**
 * Compiled resource id, valid only for this app's build.
 */
public final class ColorRes {
    public static final int iconColor = 2131099890;
}
