/*
 * Shows the full idiom dictionary as a fast-scrolling indexed list backed by an IdiomTableLoader
 * obtained from the application. On view creation the controller registers itself as the loader's
 * client, swaps in an adapter that also answers section queries, and fills the rows from the
 * loader's current result. When the loader reports its task finished, the rows are filled again
 * from the new result. Section titles and first-row positions are read from that result each time
 * the index asks.
 */
package cn.valleria.jinfanyici.controller;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.SectionIndexer;
import android.widget.SimpleAdapter;

import common.lib.kit.app.NetworkChecker;
import cn.valleria.jinfanyici.MainApplication;
import cn.valleria.jinfanyici.R;
import cn.valleria.jinfanyici.model.handler.IdiomTableLoader;

import com.woozzu.android.widget.IndexableListView;

import java.util.List;
import java.util.Map;

public class DictionaryListController extends IdiomListController implements IdiomTableLoader.IdiomTableLoaderClient {
    private IdiomTableLoader idiomTableLoader;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        MainApplication app = (MainApplication)this.getActivity().getApplicationContext();
        // The loader comes from the application object rather than being created here, and
        // setClient makes the loader's didAsyncTaskFinished call reach this controller.
        idiomTableLoader = app.getIdiomTableLoader();
        idiomTableLoader.setClient(this);

        IndexableListView lv = this.getListView();

        // Built once per controller and reused when the view is recreated; it wraps the base
        // class's data list, so rows filled by updateListViewWithIdiom appear through it.
        if (this.contentAdapter == null) {
            this.contentAdapter = new ContentAdapter(
                    this.getActivity(), this.getDataList(),
                    R.layout.idiom_list_item,
                    new String[] {"ItemTitle","ItemText"},
                    new int[] {R.id.textView,R.id.textView2});
        }
        // Replaces the plain adapter set by the base class, so later notifyDataSetChanged calls
        // reach this section-aware adapter.
        this.setListViewAdapter(this.contentAdapter);

        lv.setFastScrollEnabled(true);
        lv.getIndexScroller().show();

        this.getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
            private int currentScrollState;
            private int currentVisibleItemCount;

            public void onScrollStateChanged(AbsListView view, int scrollState) {
                this.currentScrollState = scrollState;
                this.isScrollCompleted();
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                this.currentVisibleItemCount = visibleItemCount;
            }

            // Acts only when scrolling has stopped with rows on screen: if the network is reported
            // unavailable, a dialog is shown and the list jumps back to its first row after any
            // header.
            private void isScrollCompleted() {
                if ((this.currentVisibleItemCount > 0) && (this.currentScrollState == SCROLL_STATE_IDLE)) {
                    if (!NetworkChecker.isAvailable(DictionaryListController.this.getActivity())) {
                        NetworkChecker.showNetworkUnavailableDialog(DictionaryListController.this.getActivity());
                        DictionaryListController.this.getListView().setSelectionAfterHeaderView();
                    }
                }
            }
        });

        this.setup();

        return view;
    }

    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Fills rows from the loader's current loadedIdioms; it runs at view creation and again each
     * time the loader's task finishes.
     */
    private void setup() {
        this.updateListViewWithIdiom(idiomTableLoader.getIdiomTableLoadResult().loadedIdioms);
    }

    public void didAsyncTaskFinished() {
        this.setup();
    }

    private class ContentAdapter extends SimpleAdapter implements SectionIndexer {

        public ContentAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
            super(context, data, resource, from, to);
        }

        public Object[] getSections() {
            return DictionaryListController.this.idiomTableLoader.getIdiomTableLoadResult().loadedSectionTitles;
        }

        /**
         * Maps an index into loadedSectionTitles to the row where that section starts, so the
         * index bar can jump straight there.
         */
        public int getPositionForSection(int section) {
            return DictionaryListController.this.idiomTableLoader.getIdiomTableLoadResult().loadedSectionFirstRowPositions.get(section);
        }

        public int getSectionForPosition(int i) {
            return 0;
        }
    }

    private ContentAdapter contentAdapter;
}
