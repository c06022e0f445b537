package app.converter;

/**
 * Compiled menu id, which must contain the share item used by both fragments.
 */
public final class MenuRes {
    public static final int toolbarMenu = 2131558401;
}
