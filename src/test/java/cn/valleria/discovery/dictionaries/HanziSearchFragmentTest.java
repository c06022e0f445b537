/*
 * Tests the character dictionary. A search by character or pinyin lists characters with their
 * readings, radical and stroke count. A tapped row opens a detail page whose HTML is loaded into a
 * WebView. Its buttons open the word, idiom and web searches for the same character.
 */
package cn.valleria.discovery.dictionaries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.valleria.discovery.DiscoveryTestCase;
import cn.valleria.jinfanyici.R;
import cn.valleria.jinfanyici.app.MainFragment;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class HanziSearchFragmentTest extends DiscoveryTestCase {

    @Test
    public void characterSearchOpensTheDetailPageAndItsSearches() {
        openCell(R.id.cell_hanzi_dic);
        assertEquals(HanziSearchFragment.class, topFragment().getClass());
        assertEquals("查询拼音时，可用数字1~4表示声调", emptyText());
        query("hao");
        assertEquals(Collections.singletonList("好"), results());
        query("没有");
        assertEquals("无相关词语", emptyText());
        query("乐");
        assertEquals(Arrays.asList("乐", "拼音：lè,yuè  部首：丿  笔画：5"), resultRow(0));
        tapResult(0);

        assertEquals(HanziDetailFragment.class, topFragment().getClass());
        assertEquals("字典 - 乐", title());
        String html = webData();
        // Each piece is checked with contains, so the test pins down only these fragments of the
        // HTML and not the markup around them.
        for (String part : new String[]{"<div class=\"zi\">乐</div>", "<td>lè<br>yuè</td>", "<td>樂</td>", "<td>丿</td>",
                "<td>5</td>", "<td>QII</td>", "乐，拼音：lè、yuè，部首：丿", "<p>3. yuè　音乐：乐器。乐队。奏乐。</p>"}) {
            assertTrue(part, html.contains(part));
        }
        click(R.id.button_ciyu);
        assertEquals(CiyuSearchFragment.class, topFragment().getClass());
        assertEquals(Arrays.asList("快乐", "音乐"), results());
        // back() removes the search page, so the next click reaches the detail page's buttons
        // again.
        back();
        click(R.id.button_idiom);
        assertEquals(IdiomSearchFragment.class, topFragment().getClass());
        assertEquals(Collections.singletonList("安居乐业"), results());
        back();
        click(R.id.button_web_search);
        assertEquals("https://hanyu.baidu.com/s?wd=乐", webUrl());
    }

    @Test
    public void aPreciseSearchMatchesOneWholeReadingOnceThenSearchesFuzzy() {
        startAgreed();
        // The search page is started directly on top of MainFragment, with SearchPrecise set to
        // true in its arguments, not opened through a cell.
        android.os.Bundle args = new android.os.Bundle();
        args.putBoolean("SearchPrecise", true);
        HanziSearchFragment search = new HanziSearchFragment();
        search.setArguments(args);
        controller.get().findFragment(MainFragment.class).start(search);
        idle();
        // With the flag set, yi2 matches only the whole reading with tone 2, giving 蛇. The next
        // query, yi, gets all three fuzzy matches, so the precise match applies to one query only.
        query("yi2");
        assertEquals(Collections.singletonList("蛇"), results());
        query("yi");
        assertEquals(Arrays.asList("一", "意", "蛇"), results());
    }
}
