/*
 * Shows the browsing history from the JinfanHistoryCache that MainApplication holds, as title and
 * summary rows. The user can open an entry, delete one with a long press, or clear them all from
 * the toolbar. The fragment sets itself as the cache's item-changed listener while its view exists
 * and removes itself in onDestroyView. updateListView rebuilds every row from the cache, so a row
 * position is the same as a cache index.
 */
package cn.valleria.jinfanyici.fragment.jinfan;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.valleria.jinfanyici.MainApplication;
import cn.valleria.jinfanyici.R;
import cn.valleria.jinfanyici.model.entity.Jinfan;
import cn.valleria.jinfanyici.model.history.JinfanHistoryCache;
import common.lib.kit.app.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HistoryListFragment extends BaseFragment implements JinfanHistoryCache.OnItemChangedListener, Toolbar.OnMenuItemClickListener
{
	private ListView listView;
	private TextView topInfoTextView;
	private JinfanHistoryCache historyCache;

	private SimpleAdapter simpleAdapter;
	/**
	 * The SimpleAdapter keeps this exact list, so it is cleared and refilled in place; assigning a
	 * new list would leave the adapter showing the old one.
	 */
	private ArrayList<HashMap<String, String>> dataList = new ArrayList<>();

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_history_list, container, false);

		ButterKnife.bind(this, view);

		initToolbar(view, R.id.toolbar);
		toolbar.setTitle("浏览记录");
		toolbar.inflateMenu(R.menu.menu_history_list);
		toolbar.setOnMenuItemClickListener(this);

		// The cast relies on the application context being MainApplication.
		historyCache = ((MainApplication) _mActivity.getApplicationContext()).getHistoryCache();
		// After registration, items added to the cache and clear-all both reach this fragment
		// through onNewItemAdded and onAllItemsRemoved.
		historyCache.setOnItemChangedListener(this);
		topInfoTextView = (TextView) view.findViewById(R.id.history_list_info_textView);
		listView = (ListView) view.findViewById(R.id.history_list_listView);

		// The map keys ItemTitle and ItemText fill textView and textView2 of idiom_list_item; the
		// same keys are used in updateListView.
		simpleAdapter = new SimpleAdapter(_mActivity, dataList, R.layout.idiom_list_item, new String[] {"ItemTitle", "ItemText"}, new int[] {R.id.textView, R.id.textView2});
		listView.setAdapter(simpleAdapter);

		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
		{
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int index, long id)
			{
				AlertDialog.Builder adb = new AlertDialog.Builder(_mActivity);
				adb.setTitle("删除");
				adb.setMessage("是否删除该条历史记录？");
				adb.setNegativeButton("取消", null);
				adb.setPositiveButton("删除", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int i)
					{
						// The rows and info label are rebuilt from the cache after the removal.
						historyCache.removeHistoryItemAtIndex(index);
						updateListView();
					}
				});
				adb.show();
				return true;
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index, long id)
			{
				// This works because updateListView adds one row per cache item, in cache order.
				Jinfan jinfan = historyCache.getHistoryItems().get(index);

				Bundle bundle = new Bundle();
				String intentExtraIdiom = getResources().getString(R.string.intent_extra_idiom);
				// The key comes from the intent_extra_idiom string resource, so the receiving
				// JinfanWebFragment has to read the entry with that same key.
				bundle.putSerializable(intentExtraIdiom, jinfan);

				HistoryListFragment.this.start(JinfanWebFragment.newInstance(bundle));
			}
		});

		updateListView();
		return wrapContentView(view);
	}

	@Override
	public void onDestroyView()
	{
		// Removing the listener stops the cache from calling updateListView on views that no
		// longer exist.
		historyCache.setOnItemChangedListener(null);
		super.onDestroyView();
	}

	private void updateListView()
	{
		List<Jinfan> jinfans = historyCache.getHistoryItems();
		dataList.clear();
		for (int i = 0; i < jinfans.size(); i++)
		{
			Jinfan jinfan = jinfans.get(i);
			HashMap<String, String> map = new HashMap<>();
			map.put("ItemTitle", jinfan.getTitle());
			map.put("ItemText", jinfan.getSummary());
			dataList.add(map);
		}
		// The info label appears only when the history is empty.
		topInfoTextView.setVisibility(jinfans.size() == 0 ? View.VISIBLE : View.GONE);
		simpleAdapter.notifyDataSetChanged();
	}

	@Override
	public void onNewItemAdded(Jinfan jinfan)
	{
		updateListView();
	}

	@Override
	public void onAllItemsRemoved()
	{
		// A clear-all from the menu refreshes the list through this callback rather than directly.
		updateListView();
	}

	@Override
	public boolean onMenuItemClick(MenuItem menuItem)
	{
		boolean ret = false;
		int id = menuItem.getItemId();
		if (id == R.id.action_clear_history)
		{
			AlertDialog.Builder adb = new AlertDialog.Builder(_mActivity);
			adb.setTitle("浏览记录");
			adb.setMessage("是否清空历史浏览记录？");
			adb.setNegativeButton("取消", null);
			adb.setPositiveButton("清空", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int i)
				{
					// No refresh is made here; the list updates when the cache calls
					// onAllItemsRemoved.
					historyCache.clearAll();
				}
			});
			adb.show();
			ret = true;
		}
		return ret;
	}
}
