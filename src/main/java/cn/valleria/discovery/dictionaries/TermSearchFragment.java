/*
 * Lets the user search a term dictionary as they type and opens a web lookup for a tapped result.
 * onCreateView builds the data source by reflection from a class passed in the arguments, or found
 * through ClassRegistry. It wires both the search box and the match-mode segmented control to
 * doSearch, and binds dataList to a SimpleAdapter. doSearch turns the query and selected mode into
 * a wildcard pattern, stores the results in ciyus and rebuilds dataList from them in the same
 * order, so one list position indexes both. An initial search text from the arguments is searched
 * at once.
 */
package cn.valleria.discovery.dictionaries;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import common.lib.kit.app.BaseFragment;
import common.lib.kit.app.NetworkChecker;
import common.lib.kit.app.WebSearchFragment;
import common.lib.kit.util.DeviceUtils;

import com.github.stuxuhai.jpinyin.ChineseHelper;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TermSearchFragment extends BaseFragment {

    /**
     * Argument key for a Class whose Context-taking constructor yields the CiyuDataSource used for
     * every search.
     */
    public static final String ARGUMENT_TERM_SOURCE_CLASS = "TERM_SOURCE_CLASS";
    public static final String ARGUMENT_SEARCH_TEXT  = "SearchText";

    private CiyuDataSource termDataSource;

    /**
     * Adapter rows: each map holds the term under ItemTitle and its pinyin under ItemText. The
     * list is cleared and refilled in place because the adapter keeps this same list object.
     */
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
    private SimpleAdapter simpleAdapter;

    private View view;
    private ListView listView;
    private SearchView searchView;
    private SegmentedGroup segmentedGroup;
    private TextView noneTextView;

    /**
     * Result of the last non-empty search; the item click reads it by position.
     */
    private List<? extends CiyuPinyinEntity> ciyus;

    public static TermSearchFragment newInstance(Bundle argus) {
        TermSearchFragment fragment = new TermSearchFragment();
        fragment.setArguments(argus);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_term_search, container, false);

        initToolbar(view, R.id.toolbar);
        toolbar.setTitle("搜索词语");

        // On devices DeviceUtils flags, the window pans rather than resizes while typing; the
        // keyboard-visible mode is set further down only when there is no initial text.
        boolean useAdjustNothing = DeviceUtils.shouldAdjustSoftInput(_mActivity);
        if (useAdjustNothing) {
            _mActivity.getWindow()
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        // Setup data source
        Class<?> dataSourceClass =
                (Class<?>) this.getArguments().getSerializable(ARGUMENT_TERM_SOURCE_CLASS);
        // A missing class argument falls back to the registry lookup keyed by the argument name
        // itself.
        if (dataSourceClass == null) {
            dataSourceClass = ClassRegistry.findClass(ARGUMENT_TERM_SOURCE_CLASS);
        }
        try  {
            // Needs a constructor taking a Context; any reflection failure is only printed, and
            // termDataSource then stays unassigned.
            termDataSource = (CiyuDataSource)dataSourceClass.getDeclaredConstructor(Context.class).newInstance(_mActivity);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // 设置view所有widget的layout及事件处理
        noneTextView = (TextView) view.findViewById(R.id.term_search_none_label);
        noneTextView.setVisibility(View.GONE);
        searchView = (SearchView)view.findViewById(R.id.term_search_searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // A search runs on every keystroke, so submitting adds nothing and returns false.
                doSearch(query);
                return false;
            }
        });

        segmentedGroup = (SegmentedGroup)view.findViewById(R.id.term_search_segmented);
        // Fuzzy mode is selected before the listener is attached, so this initial check triggers
        // no search.
        segmentedGroup.check(R.id.term_search_segmented_fuzzy);
        segmentedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Changing mode re-runs the current query text under the new pattern.
                doSearch(searchView.getQuery().toString());
            }
        });

        listView = (ListView)view.findViewById(R.id.term_search_listView);
        // Binds the ItemTitle and ItemText values of each row map to the title and detail views of
        // the item layout.
        simpleAdapter = new SimpleAdapter(_mActivity, dataList, R.layout.term_list_item,
                new String [] {"ItemTitle", "ItemText"},
                new int [] {R.id.title_textView, R.id.detail_textView});
        listView.setAdapter(simpleAdapter);

        // 点击后隐藏软键盘
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                // Returning false lets the list still scroll and deliver the click after the
                // keyboard is hidden.
                return false;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position matches ciyus because dataList rows were appended from ciyus in the
                // same order.
                CiyuPinyinEntity ciyu = ciyus.get(position);

                final String BAIDU_SEARCH_PREFIX = "http://hanyu.baidu.com/s?wd=";
                // The term is appended directly to the search URL, which WebSearchFragment
                // receives under the url_key argument.
                String url = BAIDU_SEARCH_PREFIX + ciyu.getCiyu();

                Bundle bundle = new Bundle();
                bundle.putString("url_key", url);
                start(WebSearchFragment.newInstance(bundle));
            }
        });

        // 如果由其他页面传来初始搜索词，则直接设置并搜索之
        String initSearchText = getArguments().getString(ARGUMENT_SEARCH_TEXT);
        if (initSearchText != null && initSearchText.length() > 0) {
            // Setting the query fires onQueryTextChange, which runs doSearch with this text.
            searchView.setQuery(initSearchText, true);

            // 隐藏软键盘
            ViewGroup contentView = (ViewGroup) view.findViewById(R.id.term_search_content_view);
            // Focus goes to the content view instead of the search box, so the keyboard does not
            // open over the results.
            contentView.requestFocus();
        }
        else {
            // The empty search clears the rows and shows the hint about separating pinyin with
            // spaces.
            doSearch("");
            searchView.requestFocus();

            // 弹出软键盘
            if (useAdjustNothing) {
                _mActivity.getWindow()
                        .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            }
        }

        return wrapContentView(view);
    }

    // 按当前选中的查询方式搜索词语并刷新列表
    private void doSearch(String text) {
        // With no network nothing changes: the rows and label keep their previous state.
        if (!NetworkChecker.isAvailable(_mActivity)) {
            return;
        }

        // The label is reset to the no-results text first, so the empty-query hint from an earlier
        // call does not linger.
        noneTextView.setText("无相关词语");
        noneTextView.setVisibility(View.GONE);

        if (text.length() > 0) {
            String pattern;

            int currentId = segmentedGroup.getCheckedRadioButtonId();
            // The mode is the checked button's position in the group: 0 is fuzzy, and higher
            // indexes fix the position where the text must start.
            int currentIndex = segmentedGroup.indexOfChild(view.findViewById(currentId));

            boolean isChineseText = ChineseHelper.containsChinese(text);
            // Non-Chinese input in a positional mode only gets a suggestion toast; the search
            // still runs.
            if (!isChineseText && currentIndex != 0) {
                Toast toast = Toast.makeText(_mActivity, "非中文搜索，建议选择模糊查询", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }

            if (currentIndex == 0) {
                // Fuzzy mode matches anywhere, e.g. "ab" becomes "%ab%". The Chinese flag is
                // passed on to the source with the pattern.
                pattern = String.format("%%%s%%", text);
                ciyus = termDataSource.queryCiyuLike(pattern, isChineseText);
            }
            else {
                // Index 1 gives "ab%" (starts with the text), index 2 gives "_ab%" (text from the
                // second character), and index 3 gives "__ab%".
                String prefix = "";
                // 注意："_" 仅一次性匹配，而 "%" 匹配多次。故用前者。
                for (int i = 1; i < currentIndex; i++) {
                    prefix += "_";
                }

                pattern = String.format("%s%s%%", prefix, text);
                ciyus = termDataSource.queryCiyuLike(pattern);
            }

            dataList.clear();
            for (int i = 0; i < ciyus.size(); i++) {
                CiyuPinyinEntity ciyu = ciyus.get(i);

                HashMap<String, String> itemMap = new HashMap<String, String>();
                itemMap.put("ItemTitle", ciyu.getCiyu());
                itemMap.put("ItemText", ciyu.getPinyin());
                dataList.add(itemMap);
            }

            // The no-results label appears only for a non-empty query that matched nothing.
            if (ciyus.size() == 0) {
                noneTextView.setVisibility(View.VISIBLE);
            }
        }
        else {
            dataList.clear();
            noneTextView.setText("查询多个字拼音，请用空格隔开");
            noneTextView.setVisibility(View.VISIBLE);
        }

        // Needed on both branches because dataList was changed in place.
        simpleAdapter.notifyDataSetChanged();
    }
}
