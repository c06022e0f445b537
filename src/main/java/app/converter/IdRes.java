/*
 * Gathers the R.id values of the simplified-traditional converter screen and the martian screen
 * under one set of constant names. Screen code can refer to these names rather than to R directly,
 * and each field is a plain alias of one resource id.
 */
package app.converter;

import cn.valleria.jinfanyici.R;

/**
 * View and menu item ids of the converter screens.
 */
public final class IdRes {
    public static final int toolbar = R.id.toolbar;
    public static final int share = R.id.action_share;
    public static final int scrollView = R.id.scroll_view;
    public static final int simplifiedInput = R.id.simplified_input;
    public static final int traditionalInput = R.id.traditional_input;
    public static final int copySimplifiedButton = R.id.button_copy_simplified;
    public static final int copyTraditionalButton = R.id.button_copy_traditional;
    public static final int clearSimplifiedButton = R.id.button_clear_simplified;
    public static final int clearTraditionalButton = R.id.button_clear_traditional;
    public static final int voiceButton = R.id.button_voice;
    /**
     * The martian screen's scroll view, simplified input, and simplified copy and clear buttons
     * reuse the converter screen's ids, so both layouts must declare those ids.
     */
    public static final int martianScrollView = R.id.scroll_view;
    public static final int martianSimplifiedInput = R.id.simplified_input;
    public static final int martianInput = R.id.martian_input;
    public static final int martianCopySimplifiedButton = R.id.button_copy_simplified;
    public static final int copyMartianButton = R.id.button_copy_martian;
    public static final int martianClearSimplifiedButton = R.id.button_clear_simplified;
    public static final int clearMartianButton = R.id.button_clear_martian;
}
