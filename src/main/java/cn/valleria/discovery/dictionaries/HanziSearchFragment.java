/*
 * Searches Chinese characters live as the user types. Every change to the SearchView text reruns
 * searchHanzi, which queries the reflected data source and replaces the results list that
 * HanziAdapter reads. A "SearchText" argument is submitted through setQuery; an empty start shows
 * a hint and raises the keyboard instead. Tapping a row opens HanziDetailFragment for that
 * character, and touching the list hides the keyboard.
 */
package cn.valleria.discovery.dictionaries;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.github.stuxuhai.jpinyin.ChineseHelper;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import common.lib.kit.app.BaseFragment;
import common.lib.kit.app.NetworkChecker;
import common.lib.kit.util.DeviceUtils;

/**
 *  汉字查询
 */
public class HanziSearchFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private SearchView searchView;
    private ListView resultList;
    private TextView emptyView;
    private HanziAdapter adapter;
    private HanziDataSource dataSource;

    /**
     * Each search replaces this list rather than changing it; the adapter and onItemClick both
     * read it by position, so notifyDataSetChanged has to follow every replacement.
     */
    private List<? extends CharacterEntity> results = new ArrayList<>();
    /**
     * One-shot flag from the "SearchPrecise" argument: the first non-empty query does an exact
     * pinyin match, then the flag resets so later typing uses the fuzzy search.
     */
    private boolean precise = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.hanziSearch, container, false);

        searchView = view.findViewById(ViewIds.hanziSearchView);
        resultList = view.findViewById(ViewIds.hanziResultList);
        emptyView = view.findViewById(ViewIds.hanziEmptyView);

        initToolbar(view, ViewIds.toolbar);
        toolbar.setTitle("汉字查询");

        // When this returns true, the window neither resizes nor pans while the keyboard is shown.
        boolean isLooseScreen = DeviceUtils.shouldAdjustSoftInput(activity);
        if (isLooseScreen) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }

        // 数据源类：优先取参数中指定的类，否则按名称查找
        Class<?> sourceClass = (Class<?>) getArguments().getSerializable("ZIDIAN_SOURCE_CLASS");
        if (sourceClass == null) {
            sourceClass = ClassRegistry.findClass("ZIDIAN_SOURCE_CLASS");
        }
        try {
            Constructor cons = sourceClass.getDeclaredConstructor(Context.class);
            dataSource = (HanziDataSource)cons.newInstance(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        emptyView.setVisibility(View.GONE);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView; the search already
                // runs on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                searchHanzi(newText);
                return false;
            }
        });

        adapter = new HanziAdapter(activity);
        resultList.setAdapter(adapter);

        resultList.setOnTouchListener(new Touch());
        resultList.setOnItemClickListener(this);

        Bundle args = getArguments();
        String text = args.getString("SearchText");
        // precise has to be read before setQuery, because setQuery changes the text, which fires
        // onQueryTextChange and runs searchHanzi right away.
        precise = args.getBoolean("SearchPrecise", false);
        if (text != null && text.length() > 0) {
            searchView.setQuery(text, true);
            // Moves focus off the search field when a query is already filled in.
            ViewGroup searchContainer = view.findViewById(ViewIds.searchContainer);
            searchContainer.requestFocus();
        }
        else {
            // An empty query shows the tone hint instead of results.
            searchHanzi("");
            searchView.requestFocus();
            if (isLooseScreen) {
                // Adds SOFT_INPUT_STATE_VISIBLE to ask for the keyboard while keeping
                // ADJUST_NOTHING.
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            }
        }
        return wrapContentView(view);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!NetworkChecker.isAvailable(activity)) {
            return;
        }
        CharacterEntity entity = results.get(position);
        Bundle args = new Bundle();
        // Stored with putSerializable; HanziDetailFragment reads it back with getString, which
        // works because the value is a String.
        args.putSerializable("HanZi", entity.getZi());
        HanziDetailFragment details = HanziDetailFragment.newInstance(args);
        startFragment(details);
    }

    private class HanziAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        HanziAdapter(Context context) {
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return results.size();
        }

        @Override
        public Object getItem(int position) {
            return results.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids come from the entity's getHzId, so they follow the data and not the row
            // position.
            return results.get(position).getHzId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflated with a null parent, so the layout parameters of the item layout's root
                // are not applied.
                convertView = inflater.inflate(LayoutIds.hanziItem, null);
            }
            TextView zi = convertView.findViewById(ViewIds.itemZi);
            TextView description = convertView.findViewById(ViewIds.itemDescription);
            CharacterEntity entity = results.get(position);
            zi.setText(entity.getZi());
            description.setText(entity.getListItemContent());
            return convertView;
        }
    }

    /**
     * Resets the empty view, then takes one of three paths: empty text shows the tone hint,
     * precise mode matches pinyin exactly, and any other text is wrapped in percent signs for a
     * pattern match, e.g. "hao" becomes "%hao%". Whether the text contains Chinese is passed along
     * with the pattern. Without network it returns early, and the list keeps its previous rows.
     */
    private void searchHanzi(String text) {
        if (!NetworkChecker.isAvailable(activity)) {
            return;
        }
        emptyView.setText("无相关词语");
        emptyView.setVisibility(View.GONE);
        if (text.length() > 0) {
            if (precise) {
                results = dataSource.queryHanziEqualPinyin(text);
                precise = false;
            }
            else {
                boolean isChineseText = ChineseHelper.containsChinese(text);
                // %% in the format string produces a literal percent sign.
                String keyWord = String.format("%%%s%%", text);
                results = dataSource.queryHanziLike(keyWord, isChineseText);
            }
            if (results.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
        else {
            emptyView.setText("查询拼音时，可用数字1~4表示声调");
            emptyView.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Hides the keyboard on any touch of the result list and returns false, so scrolling and item
     * clicks still work.
     */
    private class Touch implements View.OnTouchListener {
        public boolean onTouch(View v, MotionEvent event) {
            InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            return false;
        }
    }
}
