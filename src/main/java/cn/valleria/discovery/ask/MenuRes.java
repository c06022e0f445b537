/*
 * Holds the toolbar menu resource that the list screen inflates.
 */
package cn.valleria.discovery.ask;

import cn.valleria.jinfanyici.R;

public final class MenuRes {
    public static final int askListMenu =
            R.menu.menu_ask_list;
}
