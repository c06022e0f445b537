package app.converter;

/**
 * Compiled layout ids that must match the app's generated resources.
 */
public final class LayoutRes {
    public static final int martianLayout = 2131492943;
    public static final int simplifiedLayout = 2131492931;
}
