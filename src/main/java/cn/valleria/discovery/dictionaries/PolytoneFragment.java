/*
 * Shows every polytone character grouped by initial letter in an indexable list with a letter
 * fast-scroller. onCreateView builds the data source from ClassRegistry, hands it to a
 * PolytoneIndexer and keeps the index's flat entries list. The inner adapter reads that list for
 * rows, and the index's offsets and titles for sections. Tapping a row opens
 * PolytoneDetailFragment with the entry, and the toolbar search item opens PolytoneSearchFragment.
 * Each time scrolling stops, AccessChecker is consulted, and the list jumps back to the top when
 * access is not granted.
 */
package cn.valleria.discovery.dictionaries;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;
import com.woozzu.android.widget.IndexableListView;

import java.util.List;

import common.lib.kit.app.BaseFragment;
import common.core.base.util.AccessChecker;

public class PolytoneFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener, AdapterView.OnItemClickListener {

    private View rootView;
    private IndexableListView listView;
    private List<DuoyinziEntity> polytones;
    private PolytoneIndexAdapter indexAdapter;
    private PolytoneIndexer dataModel;

    /**
     * menuIds and menuIcons are parallel arrays: the icon at index i is applied to the menu item
     * at index i and tinted with colorIcon, so both arrays must be extended together.
     */
    private void setSearchMenuIcon(Menu menu) {
        int[] menuIds = {
                ViewIds.menuSearch,
        };

        IIcon[] menuIcons = {
                GoogleMaterial.Icon.gmd_search,
        };

        final int N = menuIds.length;
        int iconColor = ContextCompat.getColor(activity, ColorIds.colorIcon);

        for (int i = 0; i < N; i++) {
            MenuItem item = menu.findItem(menuIds[i]);
            IconicsDrawable iDrawable = new IconicsDrawable(activity, menuIcons[i]);
            iDrawable.actionBar();
            iDrawable.color(iconColor);
            item.setIcon(iDrawable);
        }
    }

    /**
     * Reads the enclosing fragment's polytones and dataModel at call time, so it follows the
     * values that onCreateView assigns and can be reused across view recreation.
     */
    private class PolytoneIndexAdapter extends BaseAdapter implements SectionIndexer {
        private LayoutInflater inflater;

        public PolytoneIndexAdapter(Context context) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return polytones.size();
        }

        @Override
        public Object getItem(int position) {
            return polytones.get(position);
        }

        @Override
        public long getItemId(int position) {
            return polytones.get(position).getPyId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // convertView is recycled when given and only a fresh row is inflated; both text
                // views are rebound every time.
                convertView = inflater.inflate(LayoutIds.itemPolytone, null);
            }

            TextView title = (TextView) convertView.findViewById(ViewIds.itemTitle);
            TextView text = (TextView) convertView.findViewById(ViewIds.itemText);
            DuoyinziEntity polytone = polytones.get(position);
            title.setText(polytone.getHanzi());
            text.setText(polytone.getContent());
            return convertView;
        }

        @Override
        public int getPositionForSection(int section) {
            return dataModel.getIndex().sectionOffsets.get(section);
        }

        @Override
        public int getSectionForPosition(int position) {
            return 0;
        }

        @Override
        public Object[] getSections() {
            return dataModel.getIndex().sectionTitles;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.layoutPolytone, container, false);
        listView = (IndexableListView) rootView.findViewById(ViewIds.listView);

        initToolbar(rootView, ViewIds.toolbar);
        toolbar.setTitle("多音字大全");
        toolbar.inflateMenu(MenuIds.menuPolytone);
        setSearchMenuIcon(toolbar.getMenu());
        toolbar.setOnMenuItemClickListener(this);

        Context context = activity;
        PolytoneDataSource dataSource = null;
        // The registered class is instantiated through its Context constructor; an exception is
        // only printed, and the indexer then receives null.
        Class<?> cls = ClassRegistry.findClass("PolytoneDataSource");
        try {
            dataSource = (PolytoneDataSource) cls
                    .getDeclaredConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        dataModel = new PolytoneIndexer(dataSource);
        polytones = dataModel.getIndex().entries;
        // The adapter is kept across view recreation; only the first onCreateView creates it.
        if (indexAdapter == null)
            indexAdapter = new PolytoneIndexAdapter(getActivity());
        listView.setAdapter(indexAdapter);
        listView.setFastScrollEnabled(true);
        listView.getIndexScroller().show();
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int visibleCount;
            private int scrollState;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                visibleCount = visibleItemCount;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                this.scrollState = scrollState;
                handleScrollIdle();
            }

            private void handleScrollIdle() {
                // visibleCount > 0 skips idle events before any row has been laid out. On an idle
                // stop without access, the prompt is shown and the list is reset to its first
                // item.
                if (visibleCount > 0 && scrollState == SCROLL_STATE_IDLE) {
                    if (!AccessChecker.isGranted(getActivity())) {
                        AccessChecker.prompt(getActivity());
                        listView.setSelectionAfterHeaderView();
                    }
                }
            }
        });

        return wrapContentView(rootView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DuoyinziEntity polytone = polytones.get(position);
        Bundle args = new Bundle();
        args.putSerializable("Polytone", polytone);
        startFragment(PolytoneDetailFragment.newInstance(args));
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == ViewIds.menuSearch) {
            startFragment(new PolytoneSearchFragment());
        }
        // Returning false leaves the item unconsumed, even after opening the search fragment.
        return false;
    }
}
