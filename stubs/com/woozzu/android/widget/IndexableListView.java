/*
 * Stand-in for woozzu's IndexableListView (com.woozzu.android.widget), which no registry serves:
 * a ListView that shows an index bar of its adapter's SectionIndexer sections along its right
 * edge and jumps to a section when the bar is touched.
 */
package com.woozzu.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class IndexableListView extends ListView {

    private IndexScroller indexScroller;

    public IndexableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the platform fast scroller with the index bar. */
    @Override
    public void setFastScrollEnabled(boolean enabled) {
        indexScroller = enabled ? new IndexScroller(this) : null;
    }

    public IndexScroller getIndexScroller() {
        return indexScroller;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (indexScroller != null) {
            indexScroller.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (indexScroller != null && indexScroller.contains(event.getX(), event.getY())) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexScroller != null && indexScroller.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
