/*
 * Searches entries as the user types. Each change of the query text runs a LIKE query on title and
 * pinyin, capped at 50 results, and rebuilds the rows in result order. Tapping a row opens that
 * entry's detail page. A SearchText argument is put into the search box and submitted; without it
 * the list starts empty, the box takes focus and, on some devices, the keyboard is shown. results
 * and listData stay index-aligned.
 */
package cn.valleria.jinfanyici.fragment.jinfan;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import common.lib.kit.app.BaseFragment;
import common.lib.kit.app.NetworkChecker;
import common.lib.kit.util.DeviceUtils;

import cn.valleria.greendao.gen.DaoSession;
import cn.valleria.greendao.gen.JinfanDao;
import cn.valleria.jinfanyici.R;
import cn.valleria.jinfanyici.app.MainApplication;
import cn.valleria.jinfanyici.model.entity.Jinfan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchFragment extends BaseFragment
{
    private SearchView searchView;
    private ListView listView;
    private SimpleAdapter adapter;
    /**
     * Rows in the same order as results, so a list position indexes both.
     */
    private ArrayList<HashMap<String, String>> listData = new ArrayList<>();
    private List<Jinfan> results;
    private JinfanDao jinfanDao;
    private TextView emptyView;

    // 当输入框输入变化时
    private void search(String text) {
        // When offline it returns before touching the list, so the previous rows stay shown.
        if (!NetworkChecker.isAvailable(activity)) {
            return;
        }

        // The prompt is hidden first and shown again only when a non-empty query finds nothing.
        this.emptyView.setVisibility(View.GONE);
        if (text.length() > 0) {
            // "%%" is a literal percent in the format, so "ab" becomes "%ab%", matching any title
            // or pinyin that contains ab.
            String format = String.format("%%%s%%", text);
            this.results = jinfanDao.queryBuilder()
                    .whereOr(JinfanDao.Properties.Title.like(format),
                            JinfanDao.Properties.Pinyin.like(format))
                    .limit(50)
                    .list();
            this.listData.clear();

            for (int i = 0; i < this.results.size(); i++) {
                Jinfan jinfan = this.results.get(i);
                HashMap<String, String> map = new HashMap<>();
                map.put("ItemTitle", jinfan.getTitle());
                map.put("ItemText", jinfan.getSummary());
                this.listData.add(map);
            }

            if (this.results.size() == 0) {
                this.emptyView.setVisibility(View.VISIBLE);
            }
        }
        else {
            // Clearing the text removes all rows without showing the empty prompt.
            this.listData.clear();
        }
        this.adapter.notifyDataSetChanged();
    }

    public static SearchFragment newInstance(Bundle args)
    {
        SearchFragment searchFragment = new SearchFragment();
        searchFragment.setArguments(args);
        return searchFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this, view);

        initToolbar(view, R.id.toolbar);
        toolbar.setTitle("\u641c\u7d22");

        // 平板上调整软键盘模式
        boolean isPad = DeviceUtils.shouldAdjustSoftInput(activity);
        if (isPad) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }

        MainApplication application = (MainApplication) activity.getApplicationContext();
        DaoSession daoSession = application.getDaoSession();
        this.jinfanDao = daoSession.getJinfanDao();

        this.emptyView = view.findViewById(R.id.prompt_empty_search);

        this.searchView = view.findViewById(R.id.searchView1);
        this.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }
            @Override
            public boolean onQueryTextChange(String s) {
                // Runs a full query on each change, so typing "abc" issues three searches.
                // Returning false keeps SearchView's default handling.
                search(s);
                return false;
            }
        });

        this.listView = view.findViewById(R.id.search_result);

        // 为ListView加数据源
        this.adapter = new SimpleAdapter(activity,
                this.listData,
                R.layout.listitem,
                new String[] {"ItemTitle", "ItemText"},
                new int[] {R.id.title, R.id.summary});
        listView.setAdapter(adapter);

        // 触摸列表时隐藏软键盘
        this.listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Hides the keyboard when the list is touched. Returning false lets scrolling and
                // item clicks go on as usual.
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                return false;
            }
        });

        // When user clicks an item
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes results, which is aligned with the rows.
                Jinfan jinfan = results.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable(getResources().getString(R.string.key_jinfan), jinfan);
                SearchFragment.this.startFragment(JinfanWebFragment.newInstance(bundle));
            }
        });

        // 处理传入的搜索文本
        String searchText = getArguments().getString("SearchText");
        if (searchText != null && searchText.length() > 0) {
           // Setting the query fires onQueryTextChange, which runs the search; focus then moves to
           // the surrounding layout.
           this.searchView.setQuery(searchText, true);
           ViewGroup relativeLayout = view.findViewById(R.id.id_search);
           relativeLayout.requestFocus();
        }
        else {
            // Clears any rows and hides the prompt when online, then focuses the search box.
            search("");
            this.searchView.requestFocus();
            if (isPad) {
                // Keeps the no-resize mode and also asks for the keyboard to be shown.
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        }

        return wrapContentView(view);
    }
}
