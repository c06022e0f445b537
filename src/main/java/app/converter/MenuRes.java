/*
 * Holds the toolbar menu resource id that both converter screens inflate.
 */
package app.converter;

import cn.valleria.jinfanyici.R;

public final class MenuRes {
    public static final int toolbarMenu = R.menu.menu_share;
}
