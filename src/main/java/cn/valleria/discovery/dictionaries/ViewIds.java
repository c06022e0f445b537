/*
 * Exposes R.id values for the dictionaries screens under many names, grouped by search pages, list
 * rows, lists, detail pages and menu items. Several names resolve to the same id, so changing one
 * R.id value moves every alias of it.
 */
package cn.valleria.discovery.dictionaries;

/**
 * Names the view and menu item ids this package uses.
 */
public final class ViewIds {
    public static final int toolbar = R.id.toolbar;

    // search pages
    public static final int container = R.id.search_container;
    /**
     * container, searchContainer and search_content all resolve to search_container.
     */
    public static final int searchContainer = R.id.search_container;
    public static final int search_content = R.id.search_container;
    /**
     * Five names here resolve to search_view.
     */
    public static final int searchView = R.id.search_view;
    public static final int search_view = R.id.search_view;
    public static final int ciyuSearchView = R.id.search_view;
    public static final int hanziSearchView = R.id.search_view;
    public static final int twisterSearchView = R.id.search_view;
    /**
     * filterGroup, ciyuFilterGroup and mode_group share filter_group; the three default names
     * below share filter_default.
     */
    public static final int filterGroup = R.id.filter_group;
    public static final int ciyuFilterGroup = R.id.filter_group;
    public static final int mode_group = R.id.filter_group;
    public static final int defaultFilter = R.id.filter_default;
    public static final int ciyuDefaultFilter = R.id.filter_default;
    public static final int default_mode = R.id.filter_default;
    /**
     * Hint and empty views are one id, empty_view, under five names.
     */
    public static final int hintView = R.id.empty_view;
    public static final int ciyuHintView = R.id.empty_view;
    public static final int hanziEmptyView = R.id.empty_view;
    public static final int twisterEmptyView = R.id.empty_view;
    public static final int empty_view = R.id.empty_view;
    /**
     * Five names resolve to result_list.
     */
    public static final int searchListView = R.id.result_list;
    public static final int ciyuListView = R.id.result_list;
    public static final int hanziResultList = R.id.result_list;
    public static final int twisterResultList = R.id.result_list;
    public static final int result_list = R.id.result_list;
    public static final int all_results_button = R.id.button_all_results;

    // list rows
    public static final int itemTitle = R.id.item_title;
    public static final int item_title = R.id.item_title;
    /**
     * itemZi resolves to item_title rather than to an id of its own.
     */
    public static final int itemZi = R.id.item_title;
    public static final int itemText = R.id.item_text;
    public static final int item_text = R.id.item_text;
    /**
     * itemDescription resolves to item_text.
     */
    public static final int itemDescription = R.id.item_text;
    public static final int key_text = R.id.key_text;
    public static final int value_text = R.id.value_text;
    public static final int speak_button = R.id.speak_button;

    // lists
    public static final int listView = R.id.list_view;
    /**
     * twisterList shares list_view with listView.
     */
    public static final int twisterList = R.id.list_view;
    public static final int refreshLayout = R.id.refresh_layout;

    // detail pages
    public static final int detailWebView = R.id.web_view;
    /**
     * detailWebView and readWebView share web_view.
     */
    public static final int readWebView = R.id.web_view;
    public static final int ciyuButton = R.id.button_ciyu;
    public static final int idiomButton = R.id.button_idiom;
    public static final int baiduButton = R.id.button_web_search;
    /**
     * baiduButton, web_search_button and footer_search_button all resolve to button_web_search.
     */
    public static final int web_search_button = R.id.button_web_search;
    public static final int footer_search_button = R.id.button_web_search;
    public static final int title_text = R.id.idiom_title;
    public static final int detail_list = R.id.detail_list;
    public static final int hanzi_text = R.id.hanzi_text;
    /**
     * reading_list resolves to detail_list, the same id as the detail_list field above.
     */
    public static final int reading_list = R.id.detail_list;
    public static final int hanzi_detail_cell = R.id.hanzi_detail_cell;
    public static final int related_idioms_cell = R.id.related_idioms_cell;
    public static final int related_words_cell = R.id.related_words_cell;
    public static final int readButton = R.id.button_read;
    public static final int pinyinButton = R.id.button_pinyin;
    public static final int pinyinContainer = R.id.pinyin_container;

    // menu items
    public static final int menuSearch = R.id.menu_search;
    /**
     * menuShare and action_share both resolve to R.id.action_share.
     */
    public static final int menuShare = R.id.action_share;
    public static final int action_share = R.id.action_share;
}
