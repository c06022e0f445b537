/*
 * Shows the idioms held in an IdiomHistoryCache and keeps the list in step with it. The cache must
 * be supplied through setHistoryCache before the view is created, because onCreateView uses it at
 * once. After that, long-press deletes and the cache's add and clear notifications each rebuild
 * every row from the cache.
 */
package cn.valleria.jinfanyici.controller;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.valleria.jinfanyici.model.entity.Idiom;
import cn.valleria.jinfanyici.model.history.IdiomHistoryCache;

import java.util.List;

public class HistoryListController extends IdiomListController
                                   implements IdiomHistoryCache.OnItemChangedListener {

    /**
     * Must be called before onCreateView; the cache's item order also sets the row order.
     */
    public void setHistoryCache(IdiomHistoryCache historyCache) {
        this.historyCache = historyCache;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        this.getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int index, long id) {
                AlertDialog.Builder adb = new AlertDialog.Builder(HistoryListController.this.getActivity());
                adb.setTitle("删除");
                adb.setMessage("是否删除该条历史记录？");
                adb.setNegativeButton("取消", null);
                adb.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    // The long-pressed row index is captured as final and doubles as the cache
                    // index, because rows are built from getHistoryItems in the same order.
                    public void onClick(DialogInterface dialog, int which) {
                        // The rows and info text are rebuilt from the cache after the removal.
                        HistoryListController.this.historyCache.removeHistoryItemAtIndex(index);
                        HistoryListController.this.updateListView();
                    }
                });
                adb.show();

                return true;
            }
        });

        // Listens only once the list exists, so adds and clears redraw it.
        this.historyCache.setOnItemChangedListener(this);
        this.updateListView();

        return view;
    }

    /**
     * Rebuilds every row from the cache's current items rather than patching one, and deletes,
     * adds and clears all use it.
     */
    private void updateListView() {
        List<Idiom> idioms = this.historyCache.getHistoryItems();
        this.updateListViewWithIdiom(idioms);
    }

    public void onNewItemAdded(Idiom idiom) {
        this.updateListView();
    }

    public void onAllItemsRemoved() {
        this.updateListView();
    }

    private IdiomHistoryCache historyCache;
}
