/*
 * Gathers the layout ids for the list row, the list screen and the search screen, so the package
 * code refers to them in one place.
 */
package cn.valleria.discovery.ask;

import cn.valleria.jinfanyici.R;

public final class LayoutRes {
    public static final int itemLayout =
            R.layout.item_ask;
    public static final int listLayout =
            R.layout.fragment_ask_list;
    public static final int searchLayout =
            R.layout.fragment_ask_search;
}
