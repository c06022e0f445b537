/*
 * Lists tongue twisters one page at a time, numbered in load order. loadMore asks the reflected
 * data source for 60 entries starting at the current count and appends them to two parallel lists,
 * entities for navigation and titles for the ArrayAdapter, so a row position is the same index in
 * both. The refresh layout calls loadMore when the user reaches the bottom, and it stops once a
 * page comes back empty. The toolbar search item opens TwisterSearchFragment.
 */
package cn.valleria.discovery.dictionaries.twister;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import cn.valleria.discovery.dictionaries.ClassRegistry;
import cn.valleria.discovery.dictionaries.ColorIds;
import cn.valleria.discovery.dictionaries.LayoutIds;
import cn.valleria.discovery.dictionaries.MenuIds;
import cn.valleria.discovery.dictionaries.ViewIds;

import common.lib.kit.app.BaseFragment;
import com.mikepenz.iconics.IconicsDrawable;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.typeface.IIcon;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class TwisterListFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener {

    private ArrayAdapter<String> adapter;
    /**
     * Kept in step with titles: each entity added here gets one title at the same index.
     */
    private List<TwisterEntity> entities = new ArrayList<>(100);
    private List<String> titles = new ArrayList<>(100);
    private TwisterDataSource dataSource;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.twisterList, container, false);

        initToolbar(view, ViewIds.toolbar);
        toolbar.setTitle("绕口令");
        toolbar.inflateMenu(MenuIds.menuPolytone);
        setSearchMenuIcon(toolbar.getMenu());
        toolbar.setOnMenuItemClickListener(this);

        // 列表
        RefreshLayout refreshLayout = (RefreshLayout) view.findViewById(ViewIds.refreshLayout);
        // Configures the refresh layout's load-more behaviour.
        refreshLayout.setEnableLoadMore(true);
        // Pull-to-refresh is off; only loading more at the bottom is used.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(true);

        Class<?> sourceClass = ClassRegistry.findClass("TwisterDataSource");
        try {
            Constructor cons = sourceClass.getDeclaredConstructor(Context.class);
            dataSource = (TwisterDataSource)cons.newInstance(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                int count = loadMore();
                // The argument is the delay in milliseconds before the footer finishes, so it
                // closes almost at once.
                refreshLayout.finishLoadMore(1);
                if (count == 0) {
                    refreshLayout.setNoMoreData(true);
                }
            }
        });

        ListView listView = view.findViewById(ViewIds.twisterList);
        // The adapter is backed by the titles list itself, so appending to titles and notifying is
        // enough to show new rows.
        listView.setAdapter(adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TwisterEntity entity = entities.get(position);
                Bundle args = new Bundle();
                args.putSerializable("twister", entity);
                startFragment(TwisterDetailFragment.newInstance(args));
            }
        });
        listView.setDividerHeight(1);

        // Loads the first page while the view is built; if that page is empty, no-more-data is
        // only set after the first load-more call.
        loadMore();

        return wrapContentView(view);
    }

    private int loadMore() {
        // The offset is the count loaded so far, e.g. the third call asks for rows 120 to 179.
        List<? extends TwisterEntity> list = dataSource.loadTwister(titles.size(), 60);
        if (list.size() > 0) {
            entities.addAll(list);
            String title;
            for (int i = 0; i < list.size(); ++i) {
                // titles.size is read on each pass and grows with every add, so with 60 already
                // loaded the next page is numbered from "61. ".
                title = String.format("%d. %s", titles.size() + 1, list.get(i).getTitle());
                titles.add(title);
            }
        }
        adapter.notifyDataSetChanged();
        // Returns the page size so the load-more listener can detect the end.
        return list.size();
    }

    private void setSearchMenuIcon(Menu menu) {
        int[] menuIds = new int[] { ViewIds.menuSearch };
        IIcon[] icons = new IIcon[] { GoogleMaterial.Icon.gmd_search };
        for (int i = 0; i < menuIds.length; ++i) {
            MenuItem item = menu.findItem(menuIds[i]);
            IconicsDrawable drawable = new IconicsDrawable(activity, icons[i]);
            drawable.actionBar();
            // The icon takes its tint from the colour resource, not from a fixed constant.
            drawable.color(ContextCompat.getColor(activity, ColorIds.colorIcon));
            item.setIcon(drawable);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == ViewIds.menuSearch) {
            startFragment(new TwisterSearchFragment());
        }
        return false;
    }
}
