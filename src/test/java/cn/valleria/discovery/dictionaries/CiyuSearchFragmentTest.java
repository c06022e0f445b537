/*
 * Tests the word dictionary search. A query fills a list of rows showing each word and its pinyin,
 * and tapping a row opens a web search page for that word. A radio group of four filter modes
 * decides where in the word the query has to appear.
 */
package cn.valleria.discovery.dictionaries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.RadioGroup;

import cn.valleria.discovery.DiscoveryTestCase;
import cn.valleria.jinfanyici.R;

import common.lib.kit.app.WebSearchFragment;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CiyuSearchFragmentTest extends DiscoveryTestCase {

    /**
     * Clicking a radio button runs the current query again under the new mode, so results can be
     * read right away without calling query() again.
     */
    private void mode(int index) {
        ((RadioGroup) page().findViewById(R.id.filter_group)).getChildAt(index).performClick();
    }

    @Test
    public void wordSearchFindsTheWordAndOpensItsWebPage() {
        openCell(R.id.cell_cy_dic);
        assertEquals(CiyuSearchFragment.class, topFragment().getClass());
        assertEquals("查询多个字拼音，请用空格隔开", emptyText());
        query("安");
        assertEquals(Arrays.asList("安心", "ān xīn"), resultRow(0));
        assertEquals(Arrays.asList("安心", "平安", "安静"), results());
        assertNull(emptyText());
        tapResult(1);
        assertEquals(WebSearchFragment.class, topFragment().getClass());
        assertEquals("https://hanyu.baidu.com/s?wd=平安", webUrl());
    }

    @Test
    public void filterModesPlaceTheQueryAndPinyinWarnsOutsideFuzzy() {
        openCell(R.id.cell_cy_dic);
        query("kuai");
        assertEquals(Arrays.asList("快乐", "快速"), results());
        assertEquals(0, ShadowToast.shownToastCount());
        mode(1);
        assertEquals(Collections.emptyList(), results());
        assertEquals("无相关词语", emptyText());
        // The pinyin query kuai finds words in mode 0 with no toast; in mode 1 it finds nothing
        // and a toast suggests fuzzy search.
        assertEquals("非中文搜索，建议选择模糊查询", ShadowToast.getTextOfLatestToast());

        query("安");
        assertEquals(Arrays.asList("安心", "安静"), results());
        // The results fit mode 1 keeping words that start with the query and mode 2 words that end
        // with it: for 安 they give 安心 and 安静, then 平安.
        mode(2);
        assertEquals(Collections.singletonList("平安"), results());
        query("心");
        assertEquals(Arrays.asList("安心", "开心"), results());
        mode(3);
        assertEquals(Collections.emptyList(), results());
        query("家");
        mode(0);
        assertEquals(Arrays.asList("大家", "画家"), results());
    }
}
