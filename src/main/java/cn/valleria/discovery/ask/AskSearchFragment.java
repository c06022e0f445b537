/*
 * Keyword search over the same entries the list screen shows. The handler class comes from the
 * IntentHandlerClass argument and is built with the activity. Each text change in the SearchView
 * calls search, which queries the handler and hands the results to an adapter that starts on an
 * empty list. An empty query shows a prompt instead. The keyboard mode is adjusted when
 * DeviceUtils says so, and touching the results hides the keyboard.
 */
package cn.valleria.discovery.ask;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import common.lib.kit.app.BaseFragment;
import common.lib.kit.app.NetworkChecker;
import common.lib.kit.util.DeviceUtils;
import common.lib.kit.util.KeyboardUtils;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class AskSearchFragment extends BaseFragment {
    private SearchView searchView;
    private ListView resultList;
    private TextView emptyView;
    private AskItemHandler itemHandler;
    private AskItemAdapter adapter;

    private void search(String keyword) {
        // Offline, nothing changes, so the previous results and empty text stay on screen.
        if (!NetworkChecker.isAvailable(activity)) {
            return;
        }
        final String Notify_NoData = "无相关数据";
        emptyView.setText(Notify_NoData);
        // The empty text is hidden first and shown again below only for zero results or an empty
        // query.
        emptyView.setVisibility(View.GONE);
        List<? extends BaseAskItem> items = null;
        if (keyword.length() > 0) {
            items = itemHandler.queryAskItems(keyword);
            if (items.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            }
            // The handler's list replaces the adapter's list, and setItems refreshes the rows.
            adapter.setItems(items);
        } else {
            emptyView.setText(String.format("查询%s关键字",
                    itemHandler.titleName()));
            emptyView.setVisibility(View.VISIBLE);
            // Clears, in place, whatever list the adapter holds: the ArrayList a handler returned,
            // or the empty one made in onCreateView.
            adapter.getItems().clear();
            adapter.notifyDataSetChanged();
        }
    }

    public static AskSearchFragment newInstance(Bundle initBundle) {
        AskSearchFragment fragment = new AskSearchFragment();
        fragment.setArguments(initBundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.searchLayout, container, false);
        initToolbar(view, IdRes.toolbar);
        // When true, the window is kept from resizing for the keyboard before the view is built,
        // and is later also told to keep the keyboard visible.
        boolean keepShown = DeviceUtils.shouldAdjustSoftInput(activity);
        if (keepShown) {
            activity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        // Reads the key that AskListFragment writes. A failed reflective build only prints the
        // stack trace, leaving itemHandler null for the title below.
        Class handlerClass = (Class) getArguments()
                .getSerializable("IntentHandlerClass");
        try {
            Constructor constructor = handlerClass
                    .getDeclaredConstructor(Context.class);
            itemHandler = (AskItemHandler) constructor.newInstance(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        toolbar.setTitle(String.format("搜索%s", itemHandler.titleName()));
        searchView = (SearchView) view.findViewById(IdRes.searchView);
        resultList = (ListView) view.findViewById(IdRes.resultList);
        emptyView = (TextView) view.findViewById(IdRes.emptyText);
        emptyView.setVisibility(View.GONE);
        searchView.setOnQueryTextListener(
                new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        // Returning false leaves submit to the SearchView default; searches
                        // already run on every change.
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        AskSearchFragment.this.search(newText);
                        return false;
                    }
                }
        );
        // Starts empty and mutable, because the first search("") clears the adapter's list in
        // place.
        List<BaseAskItem> list = new ArrayList<>(0);
        adapter = new AskItemAdapter(activity, list);
        resultList.setAdapter(adapter);
        resultList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideSoftInput(activity);
                // Returning false lets the list still handle the touch as a scroll.
                return false;
            }
        });
        // Shows the prompt with the handler's title, but only when the network check passes.
        search("");
        searchView.requestFocus();
        if (keepShown) {
            activity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE |
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
            );
        }
        return wrapContentView(view);
    }
}
