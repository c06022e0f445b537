/*
 * Builds a screen that lists character entries in a list with letter sections and fast scrolling.
 * It opens a search screen from the toolbar and a detail screen when a row is tapped. On create it
 * builds a data source by reflection, hands it to PolytoneTableLoader, and keeps the loaded item
 * list. ContentAdapter and the click handler both index into that list, and ContentAdapter's
 * section methods read the loader's titles and first-row positions. While the list is scrolled,
 * each stop at rest checks the network; when offline it shows a dialog and jumps back to the top.
 */
package cn.valleria.discovery.dictionaries;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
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

import common.lib.kit.app.BaseFragment;
import common.lib.kit.app.NetworkChecker;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;
import com.woozzu.android.widget.IndexableListView;

import java.util.List;

public class PolytoneListFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener, AdapterView.OnItemClickListener {
    /**
     * Rows of the list, in loader order; the adapter's positions and the loader's section start
     * positions both index into this list.
     */
    private List<DuoyinziEntity> polytoneItems;
    private View view;
    private ContentAdapter contentAdapter;
    private IndexableListView indexableListView;
    private PolytoneTableLoader polytoneTableLoader;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_indexable_list, container, false);

        indexableListView = (IndexableListView) view.findViewById(R.id.idiom_list);


        initToolbar(view, R.id.toolbar);
        toolbar.setTitle("多音字大全");
        toolbar.inflateMenu(R.menu.kk_menu_search);
        setupMenu(toolbar.getMenu());
        toolbar.setOnMenuItemClickListener(this);

        PolytoneDataSource polytoneDataSource = null;
        // The data source class is looked up by name and built through its (Context) constructor
        // with the host activity; if that throws, the stack trace is printed and the loader gets
        // null.
        Class<?> sourceClass = ClassRegistry.findClass("PolytoneDataSource");
        try {
            polytoneDataSource = (PolytoneDataSource) sourceClass.getDeclaredConstructor(Context.class).newInstance(_mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        polytoneTableLoader = new PolytoneTableLoader(polytoneDataSource);
        // The loader memoizes its result, so the adapter's later getLoadResult calls for sections
        // return this same load.
        polytoneItems = polytoneTableLoader.getLoadResult().loadedPolytoneItems;
        // The adapter is created once per fragment instance and reused if the view is built again.
        if (contentAdapter == null) {
            contentAdapter = new ContentAdapter(getActivity());
        }

        indexableListView.setAdapter(contentAdapter);
        indexableListView.setFastScrollEnabled(true);
        // Shows the letter index strip at once rather than waiting for the first fast scroll.
        indexableListView.getIndexScroller().show();
        indexableListView.setOnItemClickListener(this);

        indexableListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Filled by onScroll so that the state callback, which gets no item count, can tell
            // whether any rows are on screen.
            private int currentVisibleItemCount;
            private int currentScrollState;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                currentScrollState = scrollState;
                // Runs the network check on every scroll state change, using the visible count
                // last recorded by onScroll.
                this.handleScrollIdle();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                currentVisibleItemCount = visibleItemCount;
            }

            private void handleScrollIdle() {
                // Acts only when at least one row is visible and scrolling has just come to rest,
                // so the check happens once per stop rather than on every frame.
                if (currentVisibleItemCount > 0 && currentScrollState == SCROLL_STATE_IDLE) {
                    if (!NetworkChecker.isAvailable(getActivity())) {
                        NetworkChecker.showNetworkUnavailableDialog(getActivity());
                        // When offline, moves the list back to its first row after showing the
                        // dialog.
                        indexableListView.setSelectionAfterHeaderView();
                    }
                }
            }
        });

        return wrapContentView(view);
    }

    /**
     * Pairs each menu item id with the icon at the same array index, so both arrays must stay the
     * same length and order.
     */
    private void setupMenu(Menu menu) {
        // 设置menu的item图标
        int[] actionIds = new int[]{R.id.action_menu_search};
        IIcon[] icons = new IIcon[]{GoogleMaterial.Icon.gmd_search};

        for (int i = 0; i < actionIds.length; i++) {
            // Tints each icon with the toolbar text color so it matches the title.
            menu.findItem(actionIds[i]).setIcon(new IconicsDrawable(_mActivity, icons[i]).actionBar().color(ContextCompat.getColor(_mActivity, R.color.toolbar_text)));
        }
    }

    /**
     * Serves rows from the outer polytoneItems and sections from the loader's result, letting
     * IndexableListView map a letter to its first row.
     */
    private class ContentAdapter extends BaseAdapter implements SectionIndexer {

        private LayoutInflater layoutInflater;

        public ContentAdapter(Context activity) {
            layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public Object[] getSections() {
            return polytoneTableLoader.getLoadResult().loadedSectionTitles;
        }

        @Override
        public int getPositionForSection(int section) {
            // Turns a section index into the row where it starts; for example, if A holds 3 rows
            // and B is empty, titles are [A, C] and section 1 maps to row 3.
            return polytoneTableLoader.getLoadResult().loadedSectionFirstRowPositions.get(section);
        }

        @Override
        public int getSectionForPosition(int position) {
            return 0;
        }

        @Override
        public int getCount() {
            return polytoneItems.size();
        }

        @Override
        public Object getItem(int i) {
            return polytoneItems.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Uses the entity's pyId as the row id, which is the id passed to onItemClick.
            return polytoneItems.get(i).getPyId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {

            // Reuses a recycled row view when one is given and inflates a new one only otherwise.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.polytone_list_item, null);
            }

            TextView titleTextView = (TextView) convertView.findViewById(R.id.title_textView);
            TextView detailTextView = (TextView) convertView.findViewById(R.id.detail_textView);

            DuoyinziEntity item = polytoneItems.get(position);
            titleTextView.setText(item.getHanzi());
            detailTextView.setText(item.getContent());

            return convertView;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        // Only the search item is handled; returning false leaves the event unconsumed.
        if ( itemId == R.id.action_menu_search) {
            start(new PolytoneSearchFragment());
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        // The clicked index is used directly as a position in polytoneItems, matching the
        // adapter's getItem.
        DuoyinziEntity item = polytoneItems.get(index);
        Bundle b = new Bundle();
        // The whole entity goes to the detail screen as a Serializable under the detail fragment's
        // key.
        b.putSerializable(PolytoneDetailFragment.INTENT_POLYTONE, item);
        start(PolytoneDetailFragment.newInstance(b));
    }
}
