/*
 * Searches idioms as the user types and lists the title and meaning of each match. A data source
 * class registered in ClassRegistry under "IdiomDataSource" is built by reflection in
 * onCreateView. search() turns the query and the selected segment of the mode group into a
 * wildcard pattern, refills the rows shared with the SimpleAdapter, and keeps the matched entities
 * so a tapped row can open IdiomDetailFragment. An optional "SearchText" argument pre-fills the
 * query and runs the search at once.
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.SimpleAdapter;

import androidx.annotation.Nullable;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.valleria.jinfanyici.fragment.jinfan.SearchFragment;
import common.lib.kit.app.BaseFragment;
import common.lib.kit.app.NetworkChecker;
import common.lib.kit.util.DeviceUtils;

/**
 * 成语搜索
 */
public class IdiomSearchFragment extends BaseFragment {

    private View emptyView;
    private View rootView;
    private SearchView searchView;
    private SegmentedGroup modeGroup;
    private ListView resultList;
    /**
     * Backing list owned by resultAdapter. It is cleared and refilled in place, so the adapter
     * picks up changes after notifyDataSetChanged.
     */
    private ArrayList<HashMap<String, String>> resultItems = new ArrayList<HashMap<String, String>>();
    private SimpleAdapter resultAdapter;
    /**
     * Entities of the last non-empty search, in the same order as resultItems, so a row position
     * indexes straight into this list.
     */
    private List<? extends IdiomEntity> results;

    /**
     * Built once per view creation, through the registered class's (Context) constructor.
     */
    private IdiomDataSource dataSource;

    public IdiomSearchFragment() {
        // Required empty public constructor
    }

    public static IdiomSearchFragment newInstance(Bundle args) {
        IdiomSearchFragment fragment = new IdiomSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // Internal Methods

    private void search(String key) {
        // Offline, the query is ignored and the list keeps its previous rows.
        if (!NetworkChecker.isAvailable(activity)) return;

        // The empty view is hidden up front and shown again below only when a non-empty query has
        // no matches.
        emptyView.setVisibility(View.GONE);

        if (key.length() > 0) {
            int checkedId = modeGroup.getCheckedRadioButtonId();
            View checkedButton = rootView.findViewById(checkedId);
            int checkedIndex = modeGroup.indexOfChild(checkedButton);
            // The first segment matches the query anywhere in an idiom: "蛇" becomes "%蛇%".
            if (checkedIndex == 0) {
                key = String.format("%%%s%%", key);
                results = dataSource.queryIdiomLike(key);
            } else {
                // Segment n (n ≥ 1) puts n-1 underscores, each one a single-character wildcard,
                // before the query, so the query must start at character n of the title. At index
                // 1, "添" becomes "添%"; at index 3 it becomes "__添%".
                String prefix = "";
                for (int i = 1; i < checkedIndex; i++) {
                    prefix = prefix + "_";
                }
                key = String.format("%s%s%%", prefix, key);
                results = dataSource.queryIdiomTitleLike(key);
            }

            // Rows are rebuilt from results in order, which keeps list positions aligned with
            // results for the click handler.
            resultItems.clear();
            for (int i = 0; i < results.size(); i++) {
                IdiomEntity idiom = results.get(i);
                HashMap<String, String> item = new HashMap<>();
                item.put("ItemTitle", idiom.getTitle());
                item.put("ItemText", idiom.getMeaning());
                resultItems.add(item);
            }

            if (results.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            // An empty query just clears the rows.
            resultItems.clear();
        }

        // The adapter wraps resultItems directly, so this call is enough to redraw it.
        resultAdapter.notifyDataSetChanged();
    }

    // Overrides

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.fragment_idiom_search, container, false);
        initToolbar(rootView, ViewIds.toolbar);
        toolbar.setTitle("搜索成语");
        boolean isLooseScreen = DeviceUtils.shouldAdjustSoftInput(activity);

        // When DeviceUtils.shouldAdjustSoftInput returns true, the window is told not to resize
        // for the soft keyboard.
        if (isLooseScreen) {
            // keep the layout from resizing when the soft keyboard shows
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }

        // The concrete data source must be registered under "IdiomDataSource" and have a
        // constructor taking a Context.
        Class<?> clazz = ClassRegistry.findClass("IdiomDataSource");
        try {
            dataSource = (IdiomDataSource)clazz.getDeclaredConstructor(Context.class).newInstance(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        emptyView = rootView.findViewById(ViewIds.empty_view);
        emptyView.setVisibility(View.GONE);
        final Button allResultBtn = (Button)rootView.findViewById(ViewIds.all_results_button);
        allResultBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the current query text to SearchFragment under "SearchText".
                Bundle args = new Bundle();
                args.putString("SearchText", searchView.getQuery().toString());
                SearchFragment fragment = SearchFragment.newInstance(args);
                start(fragment);
            }
        });

        searchView = (SearchView)rootView.findViewById(ViewIds.search_view);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false on submit leaves the default SearchView handling in place;
                // searching already happens on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Runs a full query on every text change. Deleting down to no text clears the
                // list.
                search(newText);
                return false;
            }
        });

        modeGroup = (SegmentedGroup)rootView.findViewById(ViewIds.mode_group);
        // The default mode is checked before the change listener is attached, so this does not
        // trigger a search.
        modeGroup.check(ViewIds.default_mode);
        modeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                search(searchView.getQuery().toString());
            }
        });

        resultList = (ListView)rootView.findViewById(ViewIds.result_list);
        String[] keys = new String[] { "ItemTitle", "ItemText" };
        int[] ids = new int[] { ViewIds.item_title, ViewIds.item_text };
        resultAdapter = new SimpleAdapter(activity, resultItems, LayoutIds.item_idiom_search, keys, ids);
        resultList.setAdapter(resultAdapter);
        resultList.setOnTouchListener(new ListView.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(searchView.getWindowToken(),0);
                // Returning false lets the list still scroll and handle item clicks after the
                // keyboard is hidden.
                return false;
            }
        });
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position indexes results directly, relying on the row order built in search().
                IdiomEntity idiom = results.get(position);
                Bundle args = new Bundle();
                args.putSerializable("ARGUMENT_IDIOM_KEY", idiom);
                IdiomDetailFragment fragment = IdiomDetailFragment.newInstance(args);
                start(fragment);
            }
        });

        String searchText = getArguments().getString("SearchText");
        if (searchText != null && searchText.length() > 0) {
            // Submitting through setQuery fires onQueryTextChange, so search() runs immediately.
            // The adapter, mode group and data source must already exist, which is why this comes
            // after them.
            searchView.setQuery(searchText, true);
            // Focus moves to the content container rather than the search view, so the pre-filled
            // results show without focusing the query field.
            ViewGroup viewGroup = (ViewGroup)rootView.findViewById(ViewIds.search_content);
            viewGroup.requestFocus();
        } else {
            // With no preset query, the search view takes focus. Where isLooseScreen is true, the
            // keyboard is also requested visible while the no-resize mode is kept.
            searchView.requestFocus();
            if (isLooseScreen) {
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                        | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        }

        // Notifies the data source, passing this fragment, once the view and its listeners are
        // fully set up.
        dataSource.didIdiomSearchFragmentViewCreated(this);

        return wrapContentView(rootView);
    }
}
