/*
 * Re-exports color resource IDs from R as constants, so other classes in this package refer to
 * them by these names.
 */
package cn.valleria.discovery.dictionaries;

public final class ColorIds {
    public static final int colorPrimary = R.color.colorPrimary;
    public static final int colorSecondary = R.color.colorSecondary;
    public static final int colorIcon = R.color.colorIcon;
    public static final int title_char = R.color.title_char;
    public static final int menu_icon = R.color.menu_icon;
    public static final int speaker_icon = R.color.speaker_icon;
}
