/*
 * Maps the names used by the ask list screen, its list rows and its search screen onto R.id
 * values; each field is a plain alias of one resource id.
 */
package cn.valleria.discovery.ask;

import cn.valleria.jinfanyici.R;

/**
 * View and menu item ids of the ask list, item and search layouts.
 */
public final class IdRes {
    public static final int toolbar = R.id.toolbar;
    public static final int askList = R.id.ask_list;
    public static final int refreshLayout = R.id.refresh_layout;
    public static final int titleText = R.id.item_title;
    public static final int answerText = R.id.item_answer;
    public static final int toggleButton = R.id.button_toggle;
    public static final int menuSearch = R.id.menu_search;
    public static final int menuMore = R.id.menu_more;
    public static final int menuAnswerVisibility = R.id.menu_answer_visibility;
    public static final int menuJump = R.id.menu_jump;
    /**
     * The search view, result list and empty text ids are the same R.id names that the
     * dictionaries search pages use.
     */
    public static final int searchView = R.id.search_view;
    public static final int resultList = R.id.result_list;
    public static final int emptyText = R.id.empty_view;
}
