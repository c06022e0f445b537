package cn.valleria.discovery;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import cn.valleria.jinfanyici.AppTestCase;
import cn.valleria.jinfanyici.R;
import cn.valleria.jinfanyici.app.MainActivity;

import java.util.ArrayList;
import java.util.List;

/** Starts the app agreed and taps a cell of the 发现 tab; then works the screen on top as a user. */
public abstract class DiscoveryTestCase extends AppTestCase {

    protected MainActivity openCell(int cellId) {
        MainActivity activity = startAgreed();
        ((LinearLayout) activity.findViewById(R.id.tab_layout)).getChildAt(1).performClick();
        idle();
        activity.findViewById(cellId).performClick();
        idle();
        return activity;
    }

    protected View page() {
        return topFragment().getView();
    }

    /**
     * Every action ends with idle(), so the fragment it starts is on top before the next
     * assertion.
     */
    protected void click(int viewId) {
        page().findViewById(viewId).performClick();
        idle();
    }

    protected void menu(int itemId) {
        ((Toolbar) page().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    protected String title() {
        return ((Toolbar) page().findViewById(R.id.toolbar)).getTitle().toString();
    }

    /** The text the share menu hands to the system's chooser. */
    protected String shared() {
        menu(R.id.action_share);
        // Sharing starts a chooser; the text is in the intent the chooser wraps.
        Intent chooser = shadowOf(controller.get()).getNextStartedActivity();
        return chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    }

    protected void back() {
        controller.get().onBackPressed();
        idle();
    }

    /** Types the text into the page's search box. */
    protected void query(String text) {
        ((SearchView) page().findViewById(R.id.search_view)).setQuery(text, false);
    }

    protected List<String> resultRow(int position) {
        ListView list = page().findViewById(R.id.result_list);
        // The adapter builds a fresh row view, so rows off the screen can be read too.
        return texts(list.getAdapter().getView(position, null, list));
    }

    /** The first text of each row of the page's result list. */
    protected List<String> results() {
        List<String> titles = new ArrayList<>();
        // The count is read on every pass from the current adapter.
        for (int i = 0; i < ((ListView) page().findViewById(R.id.result_list)).getAdapter().getCount(); i++) {
            titles.add(resultRow(i).get(0));
        }
        return titles;
    }

    protected void tapResult(int position) {
        ((ListView) page().findViewById(R.id.result_list)).performItemClick(null, position, 0);
        idle();
    }

    /** The text of the page's empty view, null while it is hidden. */
    protected String emptyText() {
        TextView empty = page().findViewById(R.id.empty_view);
        // Null tells a hidden empty view apart from one showing an empty string.
        return empty.getVisibility() == View.VISIBLE ? empty.getText().toString() : null;
    }

    protected String webUrl() {
        return shadowOf((WebView) page().findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    protected String webData() {
        return shadowOf((WebView) page().findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
    }
}
