/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: the
 * refresh layout interface, with the members the app calls.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public interface RefreshLayout {
    /** Enables loading more when the content is pulled up at its end. */
    RefreshLayout setEnableLoadMore(boolean enabled);

    /** Enables pull-down refresh. */
    RefreshLayout setEnableRefresh(boolean enabled);

    /** Enables loading more as soon as the content is scrolled to its end. */
    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Ends the current load-more (the stand-in has no animation to wait for the delay). */
    RefreshLayout finishLoadMore(int delayed);

    /** Marks that there is no more data, which stops loading more. */
    RefreshLayout setNoMoreData(boolean noMoreData);
}
