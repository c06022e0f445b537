/*
 * Walks the tongue-twister screens of the discovery section end to end: the list opened from its
 * cell, the search page reached from the list's menu, and the detail page a result opens. Each
 * step checks which fragment is on top, so the calls must come in this order: the search needs the
 * list's menu, and the detail needs a tapped result.
 */
package cn.valleria.discovery.dictionaries.twister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;

import cn.valleria.discovery.DiscoveryTestCase;
import cn.valleria.jinfanyici.R;

import java.util.Collections;

import org.junit.Test;

public class TwisterListFragmentTest extends DiscoveryTestCase {

    @Test
    public void twistersListSearchAndShareTheirText() {
        openCell(R.id.cell_mientz_riddle);
        ListView list = page().findViewById(R.id.list_view);
        assertEquals(10, list.getAdapter().getCount());
        // Scrolling to the last row (index 9) and letting the looper run must leave the count at
        // ten.
        list.setSelection(9);
        idle();
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("1. 四和十", list.getAdapter().getItem(0));
        assertEquals("10. 红鲤鱼与绿鲤鱼", list.getAdapter().getItem(9));

        menu(R.id.menu_search);
        assertEquals(TwisterSearchFragment.class, topFragment().getClass());
        assertEquals("查询绕口令关键字或拼音", emptyText());
        query("huafei");
        assertEquals(Collections.singletonList("黑化肥"), results());
        // A query with no match replaces the results with the empty text.
        query("没有");
        assertEquals("无相关绕口令", emptyText());
        query("凤凰");
        assertEquals(Collections.singletonList("画凤凰"), results());
        tapResult(0);

        assertEquals(TwisterDetailFragment.class, topFragment().getClass());
        assertEquals("画凤凰", title());
        assertTrue(webData().contains("<body><p>粉红墙上画凤凰，凤凰画在粉红墙。<br>红凤凰，黄凤凰，红粉凤凰，花凤凰。</p></body>"));
        // once loaded, the page hands its text to the app through the script bridge
        WebView web = page().findViewById(R.id.web_view);
        ((TwisterDetailFragment.JsBridge) shadowOf(web).getJavascriptInterface("java"))
                .processBodyInnerText("粉红墙上画凤凰，凤凰画在粉红墙。\n红凤凰，黄凤凰，红粉凤凰，花凤凰。\n");
        // The shared text is the bridge's text with its final newline dropped; the inner line
        // break is kept.
        assertEquals("粉红墙上画凤凰，凤凰画在粉红墙。\n红凤凰，黄凤凰，红粉凤凰，花凤凰。", shared());
    }
}
