/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: the
 * refresh layout interface under the obfuscated names the app calls.
 */
package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.f.a_2;

public interface h {
    /** Enables loading more when the content is pulled up at its end. */
    h p(boolean enabled);

    /** Enables pull-down refresh. */
    h q(boolean enabled);

    /** Enables loading more as soon as the content is scrolled to its end. */
    h b(boolean enabled);

    h h(a_2 listener);

    /** Ends the current load-more (the stand-in has no animation to wait for the delay). */
    h k(int delayed);

    /** Marks that there is no more data, which stops loading more. */
    h a(boolean noMoreData);
}
