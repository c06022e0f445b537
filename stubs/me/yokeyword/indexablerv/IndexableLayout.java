/*
 * Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv), which no registry serves: the
 * adapter's entries under their letter titles, with a bar of those letters at the side; tapping a
 * letter scrolls to its group.
 */
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * Unlike the library, which shows the entries in a RecyclerView with the current letter's title
 * pinned at the top and an index bar that follows a dragging finger, this uses a plain ListView,
 * pins no title, and each letter of the bar reacts only to a tap.
 */
public class IndexableLayout extends LinearLayout {

    private final ListView listView;
    private final LinearLayout indexBar;
    private IndexableAdapter<?> adapter;
    private final BaseAdapter rowAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return adapter == null ? 0 : adapter.getRows().size();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getRows().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getRows().get(position).entity == null ? 0 : 1;
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public View getView(int position, View convertView, ViewGroup parent) {
            IndexableAdapter.Row row = adapter.getRows().get(position);
            if (row.entity != null) {
                return ((IndexableAdapter) adapter).getContentView((IndexableEntity) row.entity, convertView, parent);
            }
            TextView title = convertView != null ? (TextView) convertView : newTitleView();
            title.setText(row.index);
            return title;
        }
    };

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        listView = new ListView(context);
        listView.setAdapter(rowAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.onRowClick(view, position);
            }
        });
        addView(listView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        indexBar = new LinearLayout(context);
        indexBar.setOrientation(VERTICAL);
        indexBar.setGravity(Gravity.CENTER);
        addView(indexBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(IndexableAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        onDataChanged();
    }

    private TextView newTitleView() {
        TextView title = new TextView(getContext());
        title.setBackgroundColor(Color.parseColor("#EEEEEE"));
        title.setTextColor(Color.DKGRAY);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        title.setPadding(padding * 3, padding, padding, padding);
        return title;
    }

    void onDataChanged() {
        rowAdapter.notifyDataSetChanged();
        indexBar.removeAllViews();
        List<? extends IndexableAdapter.Row<?>> rows = adapter.getRows();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).entity != null) {
                continue;
            }
            final int position = i;
            TextView letter = new TextView(getContext());
            letter.setText(rows.get(i).index);
            letter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            letter.setPadding(12, 2, 12, 2);
            letter.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listView.setSelection(position);
                }
            });
            indexBar.addView(letter);
        }
    }
}
