/*
 * Stand-in for woozzu's IndexScroller (com.woozzu.android.widget), which no registry serves: the
 * index bar of an IndexableListView. It lists the sections of the list's SectionIndexer adapter
 * from top to bottom and moves the list to the section under the finger.
 */
package com.woozzu.android.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.SectionIndexer;

/**
 * Unlike the library's index bar, this one has no background, no fade in or out and no centred
 * preview of the section under the finger; once shown it stays drawn for as long as the adapter
 * has sections, and jumpTo divides the whole height of the list among the sections.
 */
public class IndexScroller {

    private final IndexableListView listView;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barWidth;
    private boolean shown;
    private boolean touching;

    IndexScroller(IndexableListView listView) {
        this.listView = listView;
        float density = listView.getResources().getDisplayMetrics().density;
        barWidth = 24 * density;
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * density);
    }

    /** Shows the index bar. */
    public void show() {
        shown = true;
        listView.invalidate();
    }

    private Object[] sections() {
        ListAdapter adapter = listView.getAdapter();
        if (adapter instanceof SectionIndexer) {
            Object[] sections = ((SectionIndexer) adapter).getSections();
            return sections != null ? sections : new Object[0];
        }
        return new Object[0];
    }

    boolean contains(float x, float y) {
        return shown && sections().length > 0 && x >= listView.getWidth() - barWidth;
    }

    void draw(Canvas canvas) {
        Object[] sections = sections();
        if (!shown || sections.length == 0) {
            return;
        }
        float sectionHeight = (float) listView.getHeight() / sections.length;
        float x = listView.getWidth() - barWidth / 2;
        for (int i = 0; i < sections.length; i++) {
            float y = sectionHeight * i + (sectionHeight - textPaint.ascent() - textPaint.descent()) / 2;
            canvas.drawText(String.valueOf(sections[i]), x, y, textPaint);
        }
    }

    boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!contains(event.getX(), event.getY())) {
                    return false;
                }
                touching = true;
                jumpTo(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touching) {
                    jumpTo(event.getY());
                }
                return touching;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean handled = touching;
                touching = false;
                return handled;
            default:
                return touching;
        }
    }

    private void jumpTo(float y) {
        Object[] sections = sections();
        if (sections.length == 0 || listView.getHeight() == 0) {
            return;
        }
        int section = (int) (y * sections.length / listView.getHeight());
        section = Math.max(0, Math.min(sections.length - 1, section));
        SectionIndexer indexer = (SectionIndexer) listView.getAdapter();
        listView.setSelection(indexer.getPositionForSection(section));
    }
}
