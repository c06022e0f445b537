/*
 * Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv), which no registry serves: the
 * entries of an indexed list, sorted by the pinyin of their text and grouped under its initial
 * letter (A-Z, anything else under "#"). Pinyin comes from jpinyin.
 */
package me.yokeyword.indexablerv;

import android.view.View;
import android.view.ViewGroup;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Unlike the library's adapter, which creates and binds RecyclerView view holders for titles and
 * entries separately, entries are built here the ListView way from a recycled view in
 * getContentView, and the title rows are plain text made by the layout.
 */
public abstract class IndexableAdapter<T extends IndexableEntity> {

    public interface OnItemContentClickListener<T> {
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }

    /** A row of the list: a letter title (entity null) or an entry. */
    static class Row<T> {
        final String index;
        final T entity;
        final int originalPosition;

        Row(String index, T entity, int originalPosition) {
            this.index = index;
            this.entity = entity;
            this.originalPosition = originalPosition;
        }
    }

    private List<Row<T>> rows = new ArrayList<>();
    private OnItemContentClickListener<T> listener;
    private IndexableLayout layout;

    public abstract View getContentView(T entity, View convertView, ViewGroup parent);

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        this.listener = listener;
    }

    public void setDatas(List<T> datas) {
        final List<String> pinyins = new ArrayList<>(datas.size());
        List<Integer> order = new ArrayList<>(datas.size());
        for (int i = 0; i < datas.size(); i++) {
            T entity = datas.get(i);
            String pinyin = toPinyin(entity.getFieldIndexBy());
            entity.setFieldPinyinIndexBy(pinyin);
            pinyins.add(pinyin);
            order.add(i);
        }
        Collections.sort(order, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return pinyins.get(a).compareTo(pinyins.get(b));
            }
        });

        List<Row<T>> newRows = new ArrayList<>(datas.size() + 27);
        String lastIndex = null;
        for (int i : order) {
            String index = indexOf(pinyins.get(i));
            if (!index.equals(lastIndex)) {
                newRows.add(new Row<T>(index, null, -1));
                lastIndex = index;
            }
            newRows.add(new Row<>(index, datas.get(i), i));
        }
        // Letters first, "#" last.
        List<Row<T>> others = new ArrayList<>();
        for (Row<T> row : newRows) {
            if (row.index.equals("#")) {
                others.add(row);
            }
        }
        newRows.removeAll(others);
        newRows.addAll(others);
        rows = newRows;
        if (layout != null) {
            layout.onDataChanged();
        }
    }

    private static String toPinyin(String text) {
        try {
            return PinyinHelper.convertToPinyinString(text, "", PinyinFormat.WITHOUT_TONE).toUpperCase();
        } catch (PinyinException e) {
            return text;
        }
    }

    private static String indexOf(String pinyin) {
        char first = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    void attach(IndexableLayout layout) {
        this.layout = layout;
    }

    List<Row<T>> getRows() {
        return rows;
    }

    void onRowClick(View v, int currentPosition) {
        Row<T> row = rows.get(currentPosition);
        if (row.entity != null && listener != null) {
            listener.onItemClick(v, row.originalPosition, currentPosition, row.entity);
        }
    }
}
