/*
 * Searches polytone entries as the user types and lists each match as one detail line. Every text
 * change and every filter-segment change runs filterPolytones. filterPolytones fills the items
 * list behind the SimpleAdapter and the polytones list that the click handler indexes by position
 * to open PolytoneDetailFragment. The filter segment group is hidden, and the data source is built
 * from ClassRegistry at the end of onCreateView.
 */
package cn.valleria.discovery.dictionaries;

import android.content.Context;
import android.os.Bundle;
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

import androidx.annotation.Nullable;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import common.lib.kit.app.BaseFragment;
import common.lib.kit.util.DeviceUtils;

public class PolytoneSearchFragment extends BaseFragment {
	private View rootView;
	private SearchView searchView;
	private SegmentedGroup filterGroup;
	private ListView listView;
	private TextView hintView;
	
	private ArrayList<HashMap<String, String>> items
		= new ArrayList<>();
	private SimpleAdapter adapter;
	private List<DuoyinziEntity> polytones;
	private PolytoneDataSource dataSource;

	/**
	 * The no-results hint is reset and hidden on every call. It is shown only for an empty query
	 * (with usage text about tone digits 1 to 4) or for zero matches.
	 */
	private void filterPolytones(String query) {
		hintView.setText("无相关多音字");
		hintView.setVisibility(View.GONE);

		if (query.length() > 0) {
			int curFilterId = filterGroup.getCheckedRadioButtonId();
			int curFilterIndex
				= filterGroup.indexOfChild(rootView.findViewById(curFilterId));
			// Only segment index 0 queries the data source. The result is copied into a new list
			// stored in the field, which both the loop below and the click handler read, keeping
			// row positions aligned with entities.
			if (curFilterIndex == 0) {
				ArrayList<DuoyinziEntity> polytones = new ArrayList<>();
				polytones.addAll(dataSource.queryPolytoneLike(query));
				this.polytones = polytones;
			}
			
			items.clear();
			for (int i = 0; i < polytones.size(); ++i) {
				DuoyinziEntity polytone = polytones.get(i);

				HashMap<String, String> itemMap = new HashMap<>();
				itemMap.put("ItemTitle", polytone.buildItemDetail());

				items.add(itemMap);
			}

			if (polytones.size() == 0) {
				hintView.setVisibility(View.VISIBLE);
			}
		}
		else {
			items.clear();
			hintView.setText("查询拼音，可用数字1~4表示声调");
			hintView.setVisibility(View.VISIBLE);

		}
		adapter.notifyDataSetChanged();
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(LayoutIds.layoutPolytoneSearch, container, false);

		initToolbar(rootView, ViewIds.toolbar);
		toolbar.setTitle("多音字搜索");

		Context context = activity;
		// In landscape, the keyboard is requested visible and the window is neither resized nor
		// panned.
		if (DeviceUtils.isLandscape(context)) {
			activity.getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_NOTHING
					| LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		}

		hintView = (TextView) rootView.findViewById(ViewIds.hintView);
		hintView.setVisibility(View.GONE);

		searchView = (SearchView) rootView.findViewById(ViewIds.searchView);
		SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				filterPolytones(newText);
				return false;
			}
		};
		searchView.setOnQueryTextListener(queryListener);

		filterGroup
			= (SegmentedGroup) rootView.findViewById(ViewIds.filterGroup);
		// The default segment is checked before the listener is attached, so no filter runs before
		// the adapter exists.
		filterGroup.check(ViewIds.defaultFilter);
		filterGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				filterPolytones(searchView.getQuery().toString());
			}
		});
		filterGroup.setVisibility(View.GONE);

		listView = (ListView) rootView.findViewById(ViewIds.searchListView);

		adapter = new SimpleAdapter(context, items, LayoutIds.itemPolytoneSearch,
				new String[] { "ItemTitle" }, new int[] { ViewIds.itemTitle });
		listView.setAdapter(adapter);
		// Touching the list hides the keyboard and returns false, so scrolling and clicks still
		// work.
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
				DuoyinziEntity polytone = polytones.get(position);
				Bundle args = new Bundle();
				args.putSerializable("Polytone", polytone);
				startFragment(PolytoneDetailFragment.newInstance(args));
			}
		});

		// The data source is constructed with a Context, and an exception is only printed. The
		// initial empty-query call below does not touch the data source; it only clears the list
		// and shows the usage hint.
		Class<?> cls = ClassRegistry.findClass("PolytoneDataSource");
		try {
			dataSource = (PolytoneDataSource) cls
					.getDeclaredConstructor(Context.class).newInstance(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		filterPolytones("");

		return wrapContentView(rootView);
	}
}
