/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: the
 * load-more listener under the obfuscated names the app calls.
 */
package com.scwang.smartrefresh.layout.f;

import com.scwang.smartrefresh.layout.b.h;

public interface a_2 {
    void c(h refreshLayout);
}
