package cn.valleria.discovery.dictionaries;

/**
 * Names the color resources this package uses.
 */
public final class ColorIds {
    public static final int colorPrimary = R.color.colorPrimary;
    public static final int colorSecondary = R.color.colorSecondary;
    public static final int colorIcon = R.color.colorIcon;
}
