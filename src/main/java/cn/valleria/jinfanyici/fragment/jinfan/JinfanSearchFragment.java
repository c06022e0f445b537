/*
 * Searches the Jinfan table by title or pinyin as the user types and lists up to 50 matches;
 * tapping a row opens JinfanWebFragment with that entry. onCreateView wires up the SearchView, the
 * list and a touch listener that hides the keyboard. It then runs the initial query from the
 * arguments, or an empty search with the search field focused. doSearch reads through the
 * JinfanDao from MainApplication's DaoSession, keeps the results in jinfans and copies them into
 * dataList, the adapter's list, so row positions index jinfans.
 */
package cn.valleria.jinfanyici.fragment.jinfan;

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
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.valleria.greendao.gen.JinfanDao;
import cn.valleria.jinfanyici.MainApplication;
import cn.valleria.jinfanyici.R;
import cn.valleria.jinfanyici.model.entity.Jinfan;
import common.lib.kit.app.BaseFragment;
import common.lib.kit.app.NetworkChecker;
import common.lib.kit.util.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JinfanSearchFragment extends BaseFragment
{
	/**
	 * Argument key for an optional initial query, read in onCreateView.
	 */
	public static final String INTENT_SEARCH_TEXT = "SearchText";

	private ListView listView;
	private TextView noneTextView;
	private SearchView searchView;

	private JinfanDao jinfanDao;

	private SimpleAdapter simpleAdapter;
	private ArrayList<HashMap<String, String>> dataList = new ArrayList<>();

	/**
	 * Stays null until the first non-empty search; an empty query clears the rows but keeps the
	 * last results here.
	 */
	private List<Jinfan> jinfans;

	public static JinfanSearchFragment newInstance(Bundle args)
	{
		JinfanSearchFragment fragment = new JinfanSearchFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_jinfan_search, container, false);

		ButterKnife.bind(this, view);

		initToolbar(view, R.id.toolbar);
		toolbar.setTitle("搜索");

		boolean useAdjustNothing = DeviceUtils.shouldAdjustSoftInput(_mActivity);
		if (useAdjustNothing)
		{
			_mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
		}

		jinfanDao = ((MainApplication) _mActivity.getApplicationContext()).getDaoSession().getJinfanDao();

		noneTextView = (TextView) view.findViewById(R.id.jinfan_search_none_label);

		searchView = (SearchView) view.findViewById(R.id.jinfan_search_searchView);
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
		{
			@Override
			public boolean onQueryTextSubmit(String query)
			{
				return false;
			}

			@Override
			public boolean onQueryTextChange(String queryText)
			{
				// Each text change runs a new database query; returning false leaves the default
				// handling to SearchView.
				doSearch(queryText);
				return false;
			}
		});

		listView = (ListView) view.findViewById(R.id.jinfan_search_listView);

		simpleAdapter = new SimpleAdapter(_mActivity, dataList, R.layout.idiom_list_item, new String[] {"ItemTitle", "ItemText"}, new int[] {R.id.textView, R.id.textView2});
		listView.setAdapter(simpleAdapter);

		listView.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
				// Returning false hides the keyboard on any touch but still lets the list scroll
				// and handle clicks.
				return false;
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index, long id)
			{
				Jinfan jinfan = jinfans.get(index);

				Bundle bundle = new Bundle();
				String intentExtraIdiom = getResources().getString(R.string.intent_extra_idiom);
				bundle.putSerializable(intentExtraIdiom, jinfan);

				JinfanSearchFragment.this.start(JinfanWebFragment.newInstance(bundle));
			}
		});

		String initSearchText = getArguments().getString(INTENT_SEARCH_TEXT, null);
		if (initSearchText != null && initSearchText.length() > 0)
		{
			// Setting the text fires onQueryTextChange, which runs doSearch; focus then moves to
			// the content view rather than the search field.
			searchView.setQuery(initSearchText, true);
			ViewGroup contentView = (ViewGroup) view.findViewById(R.id.jinfan_search_content_view);
			contentView.requestFocus();
		}
		else
		{
			doSearch("");
			searchView.requestFocus();
			if (useAdjustNothing)
			{
				// This runs only on the adjust-nothing path: it asks for the keyboard to be shown
				// while keeping the no-resize behaviour set earlier.
				_mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
			}
		}

		return wrapContentView(view);
	}

	private void doSearch(String searchText)
	{
		// When the check fails, nothing changes: the previous rows and the none label stay as they
		// were.
		if (NetworkChecker.isAvailable(_mActivity))
		{
			noneTextView.setVisibility(View.GONE);
			if (searchText.length() > 0)
			{
				// For "abc" this gives "%abc%" (the doubled %% is a literal percent in format),
				// matching anywhere in the text; % or _ typed by the user also act as LIKE
				// wildcards.
				String like = String.format("%%%s%%", searchText);
				// A match on either title or pinyin is enough, and at most 50 rows are returned.
				jinfans = jinfanDao.queryBuilder().whereOr(JinfanDao.Properties.Title.like(like), JinfanDao.Properties.Pinyin.like(like)).limit(50).list();
				dataList.clear();
				for (int i = 0; i < jinfans.size(); i++)
				{
					Jinfan jinfan = jinfans.get(i);
					HashMap<String, String> map = new HashMap<>();
					map.put("ItemTitle", jinfan.getTitle());
					map.put("ItemText", jinfan.getSummary());
					dataList.add(map);
				}
				// The none label appears only when a non-empty query matches nothing.
				if (jinfans.size() == 0)
				{
					noneTextView.setVisibility(View.VISIBLE);
				}
			}
			else
			{
				dataList.clear();
			}
			simpleAdapter.notifyDataSetChanged();
		}
	}
}
