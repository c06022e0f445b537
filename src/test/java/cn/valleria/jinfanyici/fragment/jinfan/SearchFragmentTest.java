/*
 * Drives the search page opened from the main toolbar. Text in the SearchView filters words by
 * title or pinyin, an empty view shows while nothing matches, and a tap on a result opens that
 * word's detail page.
 */
package cn.valleria.jinfanyici.fragment.jinfan;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;

import androidx.appcompat.widget.Toolbar;

import cn.valleria.jinfanyici.AppTestCase;
import cn.valleria.jinfanyici.R;
import cn.valleria.jinfanyici.app.MainActivity;

import java.util.Arrays;

import org.junit.Test;

public class SearchFragmentTest extends AppTestCase {

    @Test
    public void searchMatchesTitleOrPinyinAndOpensTheWord() {
        MainActivity activity = startAgreed();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        idle();
        View page = topFragment().getView();
        SearchView searchView = page.findViewById(R.id.searchView1);
        ListView results = page.findViewById(R.id.search_result);
        View emptyView = page.findViewById(2131296548);

        // Results update without submitting the query. Each row shows the word, then its
        // near-synonyms and antonyms.
        searchView.setQuery("安", false);
        assertEquals(Arrays.asList("安静", "近义词：宁静、寂静；反义词：喧闹、嘈杂"),
                texts(results.getAdapter().getView(0, null, results)));
        assertEquals(2, results.getAdapter().getCount());

        // Pinyin without tone marks also matches: beishang finds one word.
        searchView.setQuery("beishang", false);
        assertEquals(1, results.getAdapter().getCount());

        searchView.setQuery("没有这个词", false);
        assertEquals(0, results.getAdapter().getCount());
        // The empty view shows only while no row matches, and it hides again once 悲 finds one.
        assertEquals(View.VISIBLE, emptyView.getVisibility());

        searchView.setQuery("悲", false);
        assertEquals(View.GONE, emptyView.getVisibility());
        // A null row view is enough for the click; position 0 opens the first result.
        results.performItemClick(null, 0, 0);
        idle();
        assertEquals(JinfanWebFragment.class, topFragment().getClass());
    }
}
