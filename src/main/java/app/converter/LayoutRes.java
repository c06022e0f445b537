/*
 * Maps the two converter screens to the layout resource ids they inflate.
 */
package app.converter;

import cn.valleria.jinfanyici.R;

public final class LayoutRes {
    public static final int martianLayout = R.layout.fragment_martian_text;
    public static final int simplifiedLayout = R.layout.fragment_simplified_traditional;
}
