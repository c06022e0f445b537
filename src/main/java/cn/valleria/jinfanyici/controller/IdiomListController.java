/*
 * Base fragment for the idiom lists: it inflates a layout holding an indexable list and an info
 * text, binds a list of title and abstract maps to the rows, and opens IdiomWebViewActivity for a
 * tapped idiom. Subclasses pass their own idioms to updateListViewWithIdiom, which rebuilds the
 * row maps in the same order, so a row index is also an index into getIdioms.
 */
package cn.valleria.jinfanyici.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import common.lib.kit.app.BaseFragment;
import cn.valleria.jinfanyici.IdiomWebViewActivity;
import cn.valleria.jinfanyici.R;
import cn.valleria.jinfanyici.model.entity.Idiom;

import com.woozzu.android.widget.IndexableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IdiomListController extends BaseFragment {
    public List<Idiom> getIdioms() {
        return idioms;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.idiom_list, container, false);

        this.indexableListView = (IndexableListView)view.findViewById(R.id.idiom_list);
        this.topInfoTextView = (TextView)view.findViewById(R.id.idiom_list_info_textview);

        // The adapter holds the dataList instance, which is cleared and refilled in place rather
        // than replaced, so the adapter keeps seeing the current rows.
        this.simpleAdapter = new SimpleAdapter(this.getActivity(), this.dataList,
                R.layout.idiom_list_item,
                new String[] {"ItemTitle","ItemText"},
                new int[] {R.id.textView,R.id.textView2});
        this.indexableListView.setAdapter(this.simpleAdapter);

        this.indexableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
                // Rows exist only after updateListViewWithIdiom has stored the idioms, so the
                // tapped index has a matching entry.
                Idiom idiom = IdiomListController.this.idioms.get(index);
                Intent intent = new Intent(IdiomListController.this.getActivity(), IdiomWebViewActivity.class);
                String idiomKey = IdiomListController.this.getResources().getString(R.string.intent_extra_idiom);
                intent.putExtra(idiomKey, idiom);
                IdiomListController.this.startActivity(intent);
            }
        });

        return view;
    }

    public void setListViewAdapter(SimpleAdapter adapter) {
        this.simpleAdapter = adapter;
        this.indexableListView.setAdapter(this.simpleAdapter);
    }

    /**
     * Needs onCreateView to have run first, since it uses the info view and adapter set there. It
     * keeps a reference to the given list rather than a copy, so a caller that later removes from
     * getIdioms changes this same list. For example, 0 idioms shows the info text, while 3 idioms
     * hide it and leave three rows.
     */
    public void updateListViewWithIdiom(List<Idiom> idioms) {
        this.dataList.clear();
        for (int i = 0; i < idioms.size(); ++i) {
            Idiom idiom = idioms.get(i);
            HashMap<String,String> map = new HashMap<String,String>();
            map.put("ItemTitle", idiom.getTitle());
            map.put("ItemText", idiom.getAbstractText());
            this.dataList.add(map);
        }
        this.idioms = idioms;
        this.topInfoTextView.setVisibility(this.idioms.size() == 0 ? View.VISIBLE : View.GONE);
        this.simpleAdapter.notifyDataSetChanged();
    }

    public IndexableListView getListView() {
        return indexableListView;
    }

    public SimpleAdapter getSimpleAdapter() {
        return simpleAdapter;
    }

    public ArrayList<HashMap<String, String>> getDataList() {
        return dataList;
    }

    private IndexableListView indexableListView;
    private SimpleAdapter simpleAdapter;
    private TextView topInfoTextView;
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
    private List<Idiom> idioms;
}
