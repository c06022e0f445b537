/*
 * Searches dictionary words as the user types and lists each match's word and pinyin. The data
 * source class comes from the fragment arguments or, failing that, from ClassRegistry, and is
 * built reflectively with a Context. Every query change and every filter-segment change runs
 * filterCiyu. filterCiyu turns the query and the selected segment into a LIKE pattern and fills
 * the items list behind the SimpleAdapter. It also keeps the raw results, so a tapped row can be
 * matched back to its entry and opened in a WebSearchFragment.
 */
package cn.valleria.discovery.dictionaries;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.github.stuxuhai.jpinyin.ChineseHelper;

import androidx.annotation.Nullable;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import common.lib.kit.app.BaseFragment;
import common.lib.kit.app.NetworkChecker;
import common.lib.kit.app.WebSearchFragment;
import common.lib.kit.util.DeviceUtils;

public class CiyuSearchFragment extends BaseFragment {

	private View rootView;
	private SearchView searchView;
	private SegmentedGroup filterGroup;
	private ListView listView;
	private TextView hintView;

	private ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
	private SimpleAdapter adapter;
	private List<? extends CiyuPinyinEntity> results;
	private CiyuDataSource dataSource;

	/**
	 * Returns early when no network is available, leaving the list and hint as they were.
	 * Otherwise the hint is reset to the no-results text and hidden, and it is shown again only
	 * for an empty query (with usage text) or for zero results.
	 */
	private void filterCiyu(String query) {
		if (!NetworkChecker.isAvailable(activity))
			return;

		hintView.setText("无相关词语");
		hintView.setVisibility(View.GONE);

		if (query.length() > 0) {
			int curFilterId = filterGroup.getCheckedRadioButtonId();
			int curFilterIndex
					= filterGroup.indexOfChild(rootView.findViewById(curFilterId));

			String strQuery;
			boolean hasText = ChineseHelper.containsChinese(query);
			// Non-Chinese input in any segment other than the first only raises a toast; the
			// search still runs.
			if (!hasText && curFilterIndex != 0) {
				Toast alert = Toast.makeText(activity, "非中文搜索，建议选择模糊查询",
						Toast.LENGTH_LONG);
				alert.setGravity(Gravity.CENTER, 0, 0);
				alert.show();
			}

			// Segment 0 matches anywhere: '好' becomes '%好%'. Segment k puts k-1 single-character
			// wildcards before the query, so segment 3 gives '__好%', which matches words whose
			// text from the third character begins with the query. Segment 1 gives the plain
			// prefix pattern '好%'.
			if (curFilterIndex == 0) {
				strQuery = String.format("%%%s%%", query);
				results = dataSource.queryCiyuLike(strQuery, hasText);
			} else {
				strQuery = "";
				for (int i = 1; i < curFilterIndex; ++i) {
					strQuery += "_";
				}
				strQuery = String.format("%s%s%%", strQuery, query);
				results = dataSource.queryCiyuLike(strQuery);
			}
			// items and results are filled in the same order, so a list position indexes results
			// directly in the click handler.
			items.clear();
			for (int i = 0; i < results.size(); ++i) {
				CiyuPinyinEntity ciyu = results.get(i);

				HashMap<String, String> itemMap = new HashMap<String, String>();
				itemMap.put("ItemTitle", ciyu.getCiyu());
				itemMap.put("ItemText", ciyu.getPinyin());

				items.add(itemMap);
			}

			if (results.size() == 0) {
				hintView.setVisibility(View.VISIBLE);
			}
		} else {
			items.clear();
			hintView.setText("查询多个字拼音，请用空格隔开");
			hintView.setVisibility(View.VISIBLE);
		}
		adapter.notifyDataSetChanged();
	}

	public static CiyuSearchFragment newInstance(Bundle args) {
		CiyuSearchFragment fragment = new CiyuSearchFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(LayoutIds.layoutCiyuSearch, container, false);

		initToolbar(rootView, ViewIds.toolbar);
		toolbar.setTitle("搜索词语");

		Context context = activity;
		boolean orientationLandscape
				= DeviceUtils.isLandscape(context);
		if (orientationLandscape) {
			activity.getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_PAN);
		}

		// getArguments() must be non-null here; newInstance supplies the Bundle. The class is
		// instantiated through its Context constructor, and an exception is only printed, which
		// leaves dataSource unset.
		Class<?> dataSourceClass = (Class<?>) getArguments().getSerializable("TERM_SOURCE_CLASS");
		if (dataSourceClass == null) {
			dataSourceClass = ClassRegistry.findClass("TERM_SOURCE_CLASS");
		}
		try {
			dataSource = (CiyuDataSource) dataSourceClass
					.getDeclaredConstructor(Context.class).newInstance(context);
		} catch (Exception e) {
			e.printStackTrace();
		}

		hintView = (TextView) rootView.findViewById(ViewIds.ciyuHintView);
		hintView.setVisibility(View.GONE);

		searchView = (SearchView) rootView.findViewById(ViewIds.ciyuSearchView);
		SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				filterCiyu(newText);
				return false;
			}
		};
		searchView.setOnQueryTextListener(queryListener);

		filterGroup
				= (SegmentedGroup) rootView.findViewById(ViewIds.ciyuFilterGroup);
		// The default segment is checked before the listener is attached, so this check does not
		// run filterCiyu before the adapter exists.
		filterGroup.check(ViewIds.ciyuDefaultFilter);;
		filterGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				filterCiyu(searchView.getQuery().toString());
			}
		});

		listView = (ListView) rootView.findViewById(ViewIds.ciyuListView);

		adapter = new SimpleAdapter(context, items, LayoutIds.itemCiyuSearch,
				new String[] { "ItemTitle", "ItemText" }, new int[] {
				ViewIds.itemTitle, ViewIds.itemText});
		listView.setAdapter(adapter);
		// Any touch on the list hides the keyboard; returning false lets the list still scroll and
		// handle clicks.
		listView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				InputMethodManager imm = (InputMethodManager) activity.getSystemService(
						Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
				return false;
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CiyuPinyinEntity entity = results.get(position);
				String wd = entity.getCiyu();
				String targetUrl = "https://hanyu.baidu.com/s?wd=" + wd;
				Bundle args = new Bundle();
				args.putString("url_key", targetUrl);
				startFragment(WebSearchFragment.newInstance(args));
			}
		});

		// A non-empty SearchText argument is submitted into the search view, which runs filterCiyu
		// through the text listener, so every view and the adapter above must already be set;
		// focus then moves to the content container. Otherwise the empty-query hint is shown and
		// the search view takes focus, with the keyboard forced visible in landscape.
		String defaultQuery = getArguments().getString("SearchText");
		if (defaultQuery != null && defaultQuery.length() > 0) {
			searchView.setQuery(defaultQuery, true);
			ViewGroup contentContainer
					= (ViewGroup) rootView.findViewById(ViewIds.container);
			contentContainer.requestFocus();
		} else {
			filterCiyu("");
			searchView.requestFocus();
			if (orientationLandscape) {
				activity.getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_NOTHING
						| LayoutParams.SOFT_INPUT_STATE_VISIBLE);
			}
		}

		return wrapContentView(rootView);
	}
}
