package cn.valleria.discovery.ask;

/**
 * Fixed menu id; it must match the app's generated R value.
 */
public final class MenuRes {
    public static final int askListMenu =
            2131558404;
}
