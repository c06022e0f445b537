/*
 * Gives the dictionaries package named int constants for its layout resources: screens, list rows,
 * detail pages and one footer. Each constant is the R.layout value of the resource it names.
 */
package cn.valleria.discovery.dictionaries;

/**
 * Names the layout resources this package uses.
 */
public final class LayoutIds {
    public static final int layoutCiyuSearch = R.layout.fragment_ciyu_search;
    /**
     * item_title_text is the row layout for word search, idiom search and polytone lists alike, so
     * a change to that layout affects all three.
     */
    public static final int itemCiyuSearch = R.layout.item_title_text;
    public static final int hanziSearch = R.layout.fragment_hanzi_search;
    public static final int hanziItem = R.layout.item_hanzi;
    public static final int hanziDetail = R.layout.fragment_hanzi_detail;
    public static final int fragment_idiom_search = R.layout.fragment_idiom_search;
    public static final int item_idiom_search = R.layout.item_title_text;
    public static final int fragment_idiom_detail = R.layout.fragment_idiom_detail;
    public static final int item_idiom_detail = R.layout.item_idiom_detail;
    public static final int layoutPolytone = R.layout.fragment_polytone;
    public static final int itemPolytone = R.layout.item_title_text;
    public static final int layoutPolytoneSearch = R.layout.fragment_polytone_search;
    /**
     * Polytone search rows use item_title, not item_title_text.
     */
    public static final int itemPolytoneSearch = R.layout.item_title;
    public static final int fragment_polytone_detail = R.layout.fragment_polytone_detail;
    public static final int footer_polytone_detail = R.layout.footer_polytone_detail;
    public static final int twisterList = R.layout.fragment_twister_list;
    public static final int twisterSearch = R.layout.fragment_twister_search;
    public static final int twisterDetail = R.layout.fragment_twister_detail;
}
