/*
 * Searches tongue twisters as the user types. Each text change runs searchTwister, which wraps the
 * text in percent signs and passes it with a contains-Chinese flag to the reflected data source.
 * It then rebuilds the titles list that backs the ArrayAdapter and keeps results for the tap
 * handler. An empty query clears the list and shows a hint; the keyboard is raised at start and
 * hidden when the list is touched.
 */
package cn.valleria.discovery.dictionaries.twister;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.github.stuxuhai.jpinyin.ChineseHelper;

import cn.valleria.discovery.dictionaries.ClassRegistry;
import cn.valleria.discovery.dictionaries.LayoutIds;
import cn.valleria.discovery.dictionaries.ViewIds;

import common.lib.kit.app.BaseFragment;
import common.lib.kit.app.NetworkChecker;
import common.lib.kit.util.DeviceUtils;
import common.lib.kit.util.KeyboardUtils;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 *  绕口令查询
 */
public class TwisterSearchFragment extends BaseFragment {

    /**
     * Null until the first non-empty search, and always replaced together with titles, so a row
     * position is the same index in both.
     */
    private List<TwisterEntity> results;
    private List<String> titles = new ArrayList<>();
    private TwisterDataSource dataSource;
    private ArrayAdapter<String> adapter;

    private SearchView searchView;
    private ListView resultList;
    private TextView emptyView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.twisterSearch, container, false);

        initToolbar(view, ViewIds.toolbar);
        toolbar.setTitle("搜索绕口令");

        // When this returns true, the window neither resizes nor pans while the keyboard is shown.
        boolean isLooseScreen = DeviceUtils.shouldAdjustSoftInput(activity);
        if (isLooseScreen) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }

        searchView = view.findViewById(ViewIds.twisterSearchView);
        resultList = view.findViewById(ViewIds.twisterResultList);
        emptyView = view.findViewById(ViewIds.twisterEmptyView);

        Class<?> sourceClass = ClassRegistry.findClass("TwisterDataSource");
        try {
            Constructor cons = sourceClass.getDeclaredConstructor(Context.class);
            dataSource = (TwisterDataSource) cons.newInstance(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        emptyView.setVisibility(View.GONE);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                searchTwister(newText);
                return false;
            }
        });

        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, titles);
        resultList.setAdapter(adapter);
        resultList.setDividerHeight(1);
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps open the detail screen only when the network is available.
                if (!NetworkChecker.isAvailable(activity)) {
                    return;
                }
                TwisterEntity entity = results.get(position);
                Bundle args = new Bundle();
                args.putSerializable("twister", entity);
                startFragment(TwisterDetailFragment.newInstance(args));
            }
        });

        resultList.setOnTouchListener(new Touch());

        // Starting with an empty query shows the hint text.
        searchTwister("");
        searchView.requestFocus();
        if (isLooseScreen) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        return wrapContentView(view);
    }

    private void searchTwister(String text) {
        // Without network the typed text is ignored and the current list stays.
        if (!NetworkChecker.isAvailable(activity)) {
            return;
        }
        emptyView.setText("无相关绕口令");
        emptyView.setVisibility(View.GONE);
        if (text.length() > 0) {
            boolean isChineseText = ChineseHelper.containsChinese(text);
            // For example, "chi" becomes "%chi%", since %% prints a literal percent sign.
            String keyWord = String.format("%%%s%%", text);
            // The unchecked cast lets results hold the wildcard-typed list; it is only read
            // afterwards.
            results = (List<TwisterEntity>) dataSource.queryTwister(keyWord, isChineseText);
            titles.clear();
            for (int i = 0; i < results.size(); ++i) {
                TwisterEntity entity = results.get(i);
                titles.add(entity.getTitle());
            }
            if (titles.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
        else {
            titles.clear();
            emptyView.setText("查询绕口令关键字或拼音");
            emptyView.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    private class Touch implements View.OnTouchListener {
        /**
         * Returns false so the list still scrolls and handles clicks after the keyboard is hidden.
         */
        public boolean onTouch(View v, MotionEvent event) {
            KeyboardUtils.hideSoftInput(activity);
            return false;
        }
    }
}
