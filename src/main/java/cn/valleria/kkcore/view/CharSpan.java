/*
 * A clickable span that remembers its start and end offsets and one character. A click forwards
 * the span itself to its listener, so a single listener can serve many spans and read back which
 * character was tapped.
 */
package cn.valleria.kkcore.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A clickable span over one character of a text.
 */
public class CharSpan extends ClickableSpan {

    public interface CharSpanClickListener {
        void onCharClick(CharSpan span);
    }

    private final int start;
    private final int end;
    private final char ch;
    private CharSpanClickListener clickListener;

    /**
     * The context is accepted but not stored. The offsets are kept as given and are not checked
     * against any text.
     */
    public CharSpan(Context context, int start, int end, char ch) {
        this.start = start;
        this.end = end;
        this.ch = ch;
    }

    public void setClickListener(CharSpanClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public char getChar() {
        return ch;
    }

    @Override
    public void onClick(View widget) {
        // With no listener set, a click does nothing.
        if (clickListener != null) {
            clickListener.onCharClick(this);
        }
    }

    /**
     * Super is not called, so ClickableSpan's link colour is not applied either. The character
     * keeps the surrounding text's colour and is drawn without an underline.
     */
    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setUnderlineText(false);
    }
}
