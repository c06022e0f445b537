/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: a
 * layout around one scrolling view that asks its listener for more content when the user pulls
 * the content up at its end, or (auto load-more) as soon as the content is scrolled to its end.
 * Pull-down refresh is not part of the stand-in.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * Unlike the library, no footer view is drawn and nothing follows the finger: a load-more starts
 * only when a touch is lifted above where it went down while the content is at its end, or, with
 * auto load-more, when a scroll leaves it at its end.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private boolean loadMoreEnabled = true;
    private boolean refreshEnabled = true;
    private boolean autoLoadMore;
    private boolean noMoreData;
    private boolean loading;
    private float downY;
    private OnLoadMoreListener loadMoreListener;

    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (autoLoadMore && isContentAtEnd()) {
                loadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }

    private boolean isContentAtEnd() {
        View content = getChildAt(0);
        return content != null && !content.canScrollVertically(1);
    }

    private void loadMore() {
        if (!loadMoreEnabled || noMoreData || loading || loadMoreListener == null) {
            return;
        }
        loading = true;
        loadMoreListener.onLoadMore(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && event.getY() < downY && isContentAtEnd()) {
            loadMore();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        loadMoreEnabled = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        // Stored but read nowhere, so this call changes nothing here, while the library turns
        // pull-down refresh on or off with it.
        refreshEnabled = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        autoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        loading = false;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }
}
