/*
 * Tests the polyphonic character pages. It covers a list sectioned by pinyin initial, and a detail
 * page with readings, share text and cells that lead to the dictionary, idiom, word and web
 * searches. It covers a search by character or toned pinyin, and a membership gate on scrolling
 * the list. Scrolling brings up a prompt dialog until a member record is stored through the
 * ProMemberHandler kept in the app config store.
 */
package cn.valleria.discovery.dictionaries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.valleria.discovery.DiscoveryTestCase;
import cn.valleria.jinfanyici.R;
import cn.valleria.jinfanyici.fragment.jinfan.SearchFragment;
import cn.valleria.member.model.ProMember;
import cn.valleria.member.model.ProMemberHandler;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PolytoneFragmentTest extends DiscoveryTestCase {

    /**
     * The idiom page and the main word search use different ids for their SearchView, so the id is
     * passed in.
     */
    private String searchText(int searchViewId) {
        return ((SearchView) page().findViewById(searchViewId)).getQuery().toString();
    }

    @Test
    public void polytonesListedByInitialOpenTheirDetailWithLinks() {
        openCell(R.id.cell_polytone);
        ListView list = page().findViewById(R.id.list_view);
        assertEquals(10, list.getAdapter().getCount());
        assertEquals(Arrays.asList("得", "dé 得到 获得 得意\nde 记得 跑得快\nděi 总得 非得"), texts(list.getChildAt(0)));
        SectionIndexer index = (SectionIndexer) list.getAdapter();
        assertEquals(Arrays.asList("D", "H", "J", "L", "W", "X", "Z"), Arrays.asList(index.getSections()));
        // Section 6 is Z; its first character sits at position 7 of the ten rows.
        assertEquals(7, index.getPositionForSection(6));

        list.performItemClick(list.getChildAt(1), 1, 0);
        idle();
        assertEquals(PolytoneDetailFragment.class, topFragment().getClass());
        assertEquals("好", ((TextView) page().findViewById(R.id.hanzi_text)).getText().toString());
        assertEquals(Arrays.asList("hǎo 好人 美好 好看", "hào 爱好 好奇 好学", "查询 “好” 字典解析",
                "查询 “好” 字相关成语", "查询 “好” 字相关词语", "网络搜索"), texts(page().findViewById(R.id.detail_list)));
        assertEquals("好\nhǎo 好人 美好 好看\nhào 爱好 好奇 好学", shared());

        click(R.id.hanzi_detail_cell);
        assertTrue(webData().contains("<div class=\"zi\">好</div>"));
        back();
        click(R.id.related_idioms_cell);
        assertEquals(IdiomSearchFragment.class, topFragment().getClass());
        assertEquals("好", searchText(R.id.search_view));
        back();
        click(R.id.related_words_cell);
        assertEquals(SearchFragment.class, topFragment().getClass());
        assertEquals("好", searchText(R.id.searchView1));
        back();
        click(R.id.button_web_search);
        // The web search puts the term 多音字 and a space in front of the character.
        assertEquals("https://www.baidu.com/s?wd=多音字 好", webUrl());

        // Offline the detail still opens, without readings.
        back();
        // Two backs leave the web page and then the detail page, so the list is on top again; a
        // null active network makes the device look offline.
        back();
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        list.performItemClick(list.getChildAt(1), 1, 0);
        idle();
        assertEquals("好", ((TextView) page().findViewById(R.id.hanzi_text)).getText().toString());
    }

    @Test
    public void polytoneSearchMatchesCharacterOrPinyin() {
        openCell(R.id.cell_polytone);
        menu(R.id.menu_search);
        assertEquals(PolytoneSearchFragment.class, topFragment().getClass());
        assertEquals("查询拼音，可用数字1~4表示声调", emptyText());
        query("hao3");
        // Each result is one line: the character, the reading and the example words, separated by
        // two spaces. The toned query hao3 matches only that reading of 好.
        assertEquals(Collections.singletonList("好  hǎo  好人 美好 好看"), results());
        query("没有");
        assertEquals("无相关多音字", emptyText());
        query("长");
        assertEquals(Arrays.asList("长  zhǎng  生长 校长 长大", "长  cháng  长短 长度 长久"), results());
        // Tapping the cháng row of 长 opens a detail page that still lists zhǎng first.
        tapResult(1);
        assertEquals(Arrays.asList("zhǎng 生长 校长 长大", "cháng 长短 长度 长久"),
                texts(page().findViewById(R.id.detail_list)).subList(0, 2));
    }

    /**
     * Simulates a finger drag: a down event at y 300, ten moves 25 pixels apart at 10 ms steps up
     * to y 50, then an up event at y 50 a second later. This pulls the list up by 250 pixels.
     */
    private static void drag(ListView list) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 300, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, 300 - i * 25, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 50, 50, 0));
        idle();
    }

    @Test
    public void scrollingThePolytoneListIsForMembers() {
        openCell(R.id.cell_polytone);
        ListView list = page().findViewById(R.id.list_view);
        // The dialog on top after opening is kept so that a new prompt can be told apart from it.
        Dialog agreement = ShadowDialog.getLatestDialog();
        drag(list);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotSame(agreement, prompt);
        assertEquals("此功能仅对会员开放，加入会员即可使用全部查询功能。",
                ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        // The first visible row stays 0, so for a non-member the drag does not scroll the list.
        assertEquals(0, list.getFirstVisiblePosition());

        ((ProMemberHandler) app().getAppConfigStore().get("KK_SERVICE_KEY_ProMemberHandler"))
                .updateMember(new ProMember("android.jinfanyici.iap.member1year"));
        // After a member record for the yearly product is stored, the same drag scrolls the list
        // and opens no new dialog.
        drag(list);
        assertSame(prompt, ShadowDialog.getLatestDialog());
        assertTrue(list.getFirstVisiblePosition() > 0);
    }
}
