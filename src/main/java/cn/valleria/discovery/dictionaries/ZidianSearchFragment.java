/*
 * Searches Chinese characters by pinyin or by the character itself as the user types, and opens a
 * tapped match's detail page. onCreateView builds a HanziDataSource by reflection from the class
 * under ZidianWebFragment's source key. It wires the search box to doSearch and reads an initial
 * text and a one-shot precise flag from the arguments. doSearch replaces hanzis with a new result
 * list and notifies ZidianListAdapter, which reads hanzis directly for its count and rows.
 * onItemClick passes the tapped character to ZidianWebFragment.
 */
package cn.valleria.discovery.dictionaries;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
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

import common.lib.kit.app.BaseFragment;
import common.lib.kit.app.NetworkChecker;
import common.lib.kit.util.DeviceUtils;

import com.github.stuxuhai.jpinyin.ChineseHelper;

import java.util.ArrayList;
import java.util.List;

public class ZidianSearchFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Argument keys: the initial query text, and a boolean asking that the first search match
     * pinyin exactly.
     */
    public static final String INTENT_SEARCH_TEXT  = "SearchText";
    public static final String INTENT_SEARCH_PRECISE  = "SearchPrecise";

    private HanziDataSource dataSource;

    private ZidianListAdapter listAdapter;

    private ListView listView;
    private SearchView searchView;
    private TextView noneTextView;

    /**
     * doSearch replaces this list, and the adapter and click handler read it by position. It
     * starts empty so the adapter has a list before any search.
     */
    private List<? extends CharacterEntity> hanzis = new ArrayList<>();

    // 是否使用了精确查询
    private boolean shouldQueryPrecise = false;

    public static ZidianSearchFragment newInstance(Bundle argus) {
        ZidianSearchFragment fragment = new ZidianSearchFragment();
        fragment.setArguments(argus);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zidian_search, container, false);

        searchView = (SearchView)view.findViewById(R.id.zidian_search_searchView);
        listView = (ListView)view.findViewById(R.id.zidian_search_listView);
        noneTextView = (TextView) view.findViewById(R.id.zidian_search_none_label);

        initToolbar(view, R.id.toolbar);
        toolbar.setTitle("汉字查询");

        boolean useAdjustNothing = DeviceUtils.shouldAdjustSoftInput(_mActivity);
        // On flagged devices the layout neither resizes nor pans when the keyboard opens.
        if (useAdjustNothing) {
            _mActivity.getWindow()
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }

        // Setup data source
        Class<?> dataSourceClass =
                (Class<?>) this.getArguments().getSerializable(ZidianWebFragment.ARGUMENT_ZIDIAN_SOURCE_CLASS);
        if (dataSourceClass == null) {
            // A missing class argument falls back to the registry entry under the same key
            // ZidianWebFragment uses.
            dataSourceClass = ClassRegistry.findClass(ZidianWebFragment.ARGUMENT_ZIDIAN_SOURCE_CLASS);
        }
        try  {
            // Needs a constructor taking a Context; a failure is only printed and leaves
            // dataSource unassigned.
            dataSource = (HanziDataSource)dataSourceClass.getDeclaredConstructor(Context.class).newInstance(_mActivity);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        noneTextView.setVisibility(View.GONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // A search runs per keystroke, so submit has nothing left to do.
                doSearch(query);
                return false;
            }
        });

        listAdapter = new ZidianListAdapter(_mActivity);
        listView.setAdapter(listAdapter);

        // 点击后隐藏软键盘
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                // Returning false lets the touch continue to scrolling and item clicks.
                return false;
            }
        });

        // 设置view所有widget的layout及事件处理
        listView.setOnItemClickListener(this);

        // search_text, search_precise[boolean]
        Bundle bundle = this.getArguments();
        String initSearchText = bundle.getString(INTENT_SEARCH_TEXT);
        // Only the first non-empty search uses the precise flag. With no initial text it stays set
        // until the user types, so the first typed query is matched exactly.
        shouldQueryPrecise = bundle.getBoolean(INTENT_SEARCH_PRECISE, false);
        if (initSearchText != null && initSearchText.length() > 0) {
            // Setting the query fires onQueryTextChange, which runs doSearch and uses the precise
            // flag on this text.
            searchView.setQuery(initSearchText, true);

            // 隐藏软键盘
            ViewGroup contentView = (ViewGroup) view.findViewById(R.id.zidian_search_content_view);
            // Focus moves off the search box so the keyboard stays hidden over the results.
            contentView.requestFocus();
        }
        else {
            // Shows the tone-digit hint with no rows.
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

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Without network the tap is ignored, as the detail page only renders content when online.
        if (!NetworkChecker.isAvailable(_mActivity)) {
            return;
        }

        CharacterEntity hanzi = hanzis.get(position);

        Bundle bundle = new Bundle();
        // Only the character is passed; ZidianWebFragment looks it up again through its own data
        // source.
        bundle.putSerializable(ZidianWebFragment.INTENT_HAN_ZI_ZI, hanzi.getZi());
        start(ZidianWebFragment.newInstance(bundle));
    }

    // 按拼音或汉字查询并刷新列表
    private void doSearch(String pinyinQuery) {
        // With no network the list and label keep their previous state.
        if (!NetworkChecker.isAvailable(_mActivity)) {
            return;
        }

        noneTextView.setText("无相关词语");
        noneTextView.setVisibility(View.GONE);

        if (pinyinQuery.length() > 0) {
            if (shouldQueryPrecise) {
                // Exact pinyin match, used once: clearing the flag makes every later edit use
                // fuzzy search.
                hanzis = dataSource.queryHanziEqualPinyin(pinyinQuery);
                shouldQueryPrecise = false;
            }
            else {
                boolean isChineseText = ChineseHelper.containsChinese(pinyinQuery);
                // Fuzzy mode matches anywhere, e.g. "ma" becomes "%ma%". The Chinese flag tells
                // the source whether to match characters or pinyin.
                String pattern = String.format("%%%s%%", pinyinQuery);
                hanzis = dataSource.queryHanziLike(pattern, isChineseText);
            }

            // The no-results label shows only when a non-empty query found nothing.
            if (hanzis.size() == 0) {
                noneTextView.setVisibility(View.VISIBLE);
            }

        }
        else {
            // An empty query clears the rows, leaving only the tone-digit hint.
            hanzis = new ArrayList<>();
            noneTextView.setText("查询拼音时，可用数字1~4表示声调");
            noneTextView.setVisibility(View.VISIBLE);
        }

        // The adapter reads the newly assigned hanzis reference on the next layout.
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Reads the outer hanzis field rather than a copy, so replacing it in doSearch and notifying
     * is enough to refresh.
     */
    private class ZidianListAdapter extends BaseAdapter {

        private LayoutInflater layoutInflater;

        ZidianListAdapter(Context context){
            layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return hanzis.size();
        }

        @Override
        public Object getItem(int position) {
            return hanzis.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids come from the entity's getHzId.
            return hanzis.get(position).getHzId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            if (convertView == null) {
                // Inflates a row only when no recycled view is given; recycled views are refilled
                // below.
                convertView = layoutInflater.inflate(R.layout.term_list_item, null);
            }

            TextView titleTextView = ((TextView)convertView.findViewById(R.id.title_textView));
            TextView detailTextView = (TextView)convertView.findViewById(R.id.detail_textView);

            CharacterEntity item =  hanzis.get(position);

            titleTextView.setText(item.getZi());
            // The detail line is the entity's own list-display text.
            detailTextView.setText(item.getListItemContent());

            return convertView;
        }
    }
}
