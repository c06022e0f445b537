/*
 * A LinearLayout that inflates its own two-text layout and fills both texts from XML attributes at
 * construction. The getters expose the views so code can change the texts later.
 */
package cn.valleria.kkcore.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.valleria.kkcore.R;

/**
 * A row of a settings-style list: a title on the left and a detail text on the right
 * (attributes cellText and cellDetailText).
 */
public class KKListViewCell extends LinearLayout {

    private final TextView textView;
    private final TextView detailTextView;

    /**
     * Only the attribute constructor exists, so the cell is built by layout inflation and not by
     * new with a context alone.
     */
    public KKListViewCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's views become children of this LinearLayout, and
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.kk_list_view_cell, this, true);
        textView = findViewById(R.id.cell_text);
        detailTextView = findViewById(R.id.cell_detail_text);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KKListViewCell);
        textView.setText(a.getString(R.styleable.KKListViewCell_cellText));
        // An absent attribute yields null, which a TextView shows as empty text.
        detailTextView.setText(a.getString(R.styleable.KKListViewCell_cellDetailText));
        // Recycling returns the TypedArray to the system, so it must not be read after this call.
        a.recycle();
    }

    public TextView getTextView() {
        return textView;
    }

    public TextView getDetailTextView() {
        return detailTextView;
    }
}
