/*
 * Holds the colour resource id used to tint toolbar icons.
 */
package app.converter;

import cn.valleria.jinfanyici.R;

public final class ColorRes {
    public static final int iconColor = R.color.icon_color;
}
