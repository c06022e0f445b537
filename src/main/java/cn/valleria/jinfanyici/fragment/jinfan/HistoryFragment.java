/*
 * Shows the browsing history held by the application's HistoryManager. The fragment registers as
 * the manager's listener when its view is created and detaches in onDestroyView. Each change
 * notification, the first display and each single deletion go through refreshList, which rebuilds
 * the rows from getHistory. The toolbar's clear item asks for confirmation and then calls
 * clearHistory; the list then updates through onCleared. A tap reads the manager's current list by
 * position to open the entry's detail page.
 */
package cn.valleria.jinfanyici.fragment.jinfan;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import common.lib.kit.app.BaseFragment;

import cn.valleria.jinfanyici.R;
import cn.valleria.jinfanyici.app.MainApplication;
import cn.valleria.jinfanyici.data.history.HistoryManager;
import cn.valleria.jinfanyici.model.entity.Jinfan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HistoryFragment extends BaseFragment implements HistoryManager.HistoryListener, Toolbar.OnMenuItemClickListener
{
    private SimpleAdapter adapter;
    /**
     * Rows in the same order as getHistory, so a list position indexes both.
     */
    private ArrayList<HashMap<String, String>> listData = new ArrayList<>();
    private TextView emptyView;
    private ListView listView;
    /**
     * Comes from the application and is set in onCreateView.
     */
    private HistoryManager historyManager;

    // 从管理器中取出最新的数据，刷新列表
    private void refreshList() {
        // Rebuilds the rows from scratch on each call. For example, 4 history items give 4 rows
        // and hide the empty prompt.
        List<Jinfan> jinfans = historyManager.getHistory();
        this.listData.clear();

        for (int i = 0; i < jinfans.size(); i++) {
            Jinfan jinfan = jinfans.get(i);
            HashMap<String, String> map = new HashMap<>();
            map.put("ItemTitle", jinfan.getTitle());
            map.put("ItemText", jinfan.getSummary());
            this.listData.add(map);
        }
        this.emptyView.setVisibility(jinfans.size() == 0 ? View.VISIBLE : View.GONE);
        this.adapter.notifyDataSetChanged();
    }

    // 历史记录有变更时，监听器函数
    @Override
    public void onItemAdded(Jinfan jinfan) {
        // Ignores the added item and rebuilds the whole list from the manager.
        refreshList();
    }
    @Override
    public void onCleared() {
        refreshList();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        ButterKnife.bind(this, view);

        // The toolbar is used only after initToolbar, which the next three lines depend on.
        initToolbar(view, R.id.toolbar);
        toolbar.setTitle("\u6d4f\u89c8\u8bb0\u5f55");
        toolbar.inflateMenu(R.menu.clear_menu);
        toolbar.setOnMenuItemClickListener(this);

        MainApplication application = (MainApplication) activity.getApplicationContext();
        // The history manager comes from getHistoryManager. This fragment registers as its single
        // listener, and onDestroyView clears it again.
        this.historyManager = application.getHistoryManager();
        this.historyManager.setListener(this);

        this.emptyView = view.findViewById(R.id.prompt_empty_history);
        this.listView = view.findViewById(R.id.list_view);

        // 为ListView加数据源
        this.adapter = new SimpleAdapter(activity,
                this.listData,
                R.layout.listitem,
                new String[] {"ItemTitle", "ItemText"},
                new int[] {R.id.title, R.id.summary});
        this.listView.setAdapter(adapter);

        // 为某个列表项加长按事件
        this.listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // position is final so the confirmation removes the row that was long-pressed.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("\u5220\u9664");
                builder.setMessage("\u662f\u5426\u5220\u9664该条历史记录？");
                builder.setNegativeButton("\u53d6\u6d88", null);
                builder.setPositiveButton("\u5220\u9664", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // refreshList rebuilds the rows and the empty prompt from the manager.
                        historyManager.removeAt(position);
                        refreshList();
                    }
                });
                builder.show();
                // Consumes the long press so no click follows it.
                return true;
            }
        });

        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Fetched fresh, so the position matches the rows refreshList last built from the
                // same list.
                List<Jinfan> jinfans = historyManager.getHistory();
                Jinfan jinfan = jinfans.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable(getResources().getString(R.string.key_jinfan), jinfan);
                HistoryFragment.this.startFragment(JinfanWebFragment.newInstance(bundle));
            }
        });

        // Initial fill; it must come after the adapter and emptyView exist, because refreshList
        // uses both.
        refreshList();

        return wrapContentView(view);
    }

    @Override
    public void onDestroyView() {
        // Detaching stops the manager from calling refreshList against this destroyed view.
        this.historyManager.setListener(null);
        super.onDestroyView();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Any other menu id returns false and is left unhandled here.
        if (item.getItemId() == R.id.action_clear) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("\u6d4f\u89c8\u8bb0\u5f55");
            builder.setMessage("\u662f\u5426\u6e05\u7a7a历史\u6d4f览记录？");
            builder.setNegativeButton("\u53d6\u6d88", null);
            builder.setPositiveButton("\u6e05\u7a7a", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // No refreshList here; the list is expected to update through the onCleared
                    // callback.
                    HistoryFragment.this.historyManager.clearHistory();
                }
            });
            builder.show();
            return true;
        }
        return false;
    }

}
