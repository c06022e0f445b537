/*
 * Holds menu resource IDs from R as constants; PolytoneFragment inflates menuPolytone.
 */
package cn.valleria.discovery.dictionaries;

public final class MenuIds {
    public static final int menuPolytone = R.menu.menu_polytone;
    public static final int menuCiyu = R.menu.menu_ciyu;
    public static final int menu_share = R.menu.menu_share;
}
