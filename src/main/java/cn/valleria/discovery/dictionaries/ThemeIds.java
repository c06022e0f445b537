/*
 * Exposes the app's default theme style resource as a constant.
 */
package cn.valleria.discovery.dictionaries;

public final class ThemeIds {
    public static final int themeDefault = R.style.AppTheme;
}
