package cn.valleria.discovery.ask;

/**
 * Fixed layout ids; they must match the app's generated R values.
 */
public final class LayoutRes {
    public static final int itemLayout =
            2131492909;
    public static final int listLayout =
            2131492929;
    public static final int searchLayout =
            2131492930;
}
