/*
 * Constant for the icon color used to tint the toolbar menu icons.
 */
package cn.valleria.discovery.ask;

import cn.valleria.jinfanyici.R;

public final class ColorRes {
    public static final int iconColor =
            R.color.icon_color;
}
