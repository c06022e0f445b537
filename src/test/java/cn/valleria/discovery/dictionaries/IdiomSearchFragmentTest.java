/*
 * Tests the idiom dictionary. It covers five filter modes over the query, pinyin search, and a
 * button that carries the query over to the main word search. It also covers the idiom detail
 * page: a spoken reading, share text, a web search, and one clickable span for each character of
 * the title.
 */
package cn.valleria.discovery.dictionaries;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.text.Spanned;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.TextView;

import cn.valleria.discovery.DiscoveryTestCase;
import cn.valleria.jinfanyici.R;
import cn.valleria.jinfanyici.fragment.jinfan.SearchFragment;
import cn.valleria.kkcore.ad.AdAgent;
import cn.valleria.kkcore.ad.AdConfig;
import cn.valleria.kkcore.ad.interstitial.InterstitialAd;
import cn.valleria.kkcore.view.CharSpan;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;

public class IdiomSearchFragmentTest extends DiscoveryTestCase {

    private void mode(int index) {
        ((RadioGroup) page().findViewById(R.id.filter_group)).getChildAt(index).performClick();
    }

    @Test
    public void idiomSearchModesAndAllResultsInTheWordSearch() {
        openCell(R.id.cell_idiom_dic);
        assertEquals(IdiomSearchFragment.class, topFragment().getClass());
        query("足");
        assertEquals(Arrays.asList("画蛇添足", "美中不足"), results());
        mode(4);
        assertEquals(Arrays.asList("画蛇添足", "美中不足"), results());
        mode(3);
        assertEquals(Collections.emptyList(), results());
        assertEquals(View.VISIBLE, page().findViewById(R.id.empty_view).getVisibility());
        query("不");
        assertEquals(Collections.singletonList("美中不足"), results());
        mode(0);
        // In mode 0, bantu joins the pinyin of the first two characters with no space and still
        // finds 半途而废.
        query("bantu");
        assertEquals(Collections.singletonList("半途而废"), results());

        query("安");
        // The button hands the current query to the main search page; that page's own search box
        // and result list are checked below.
        click(R.id.button_all_results);
        assertEquals(SearchFragment.class, topFragment().getClass());
        assertEquals("安", ((SearchView) page().findViewById(R.id.searchView1)).getQuery().toString());
        assertEquals(2, ((ListView) page().findViewById(R.id.search_result)).getAdapter().getCount());
    }

    @Test
    public void idiomDetailListsSpeaksSharesAndOpensItsCharacters() {
        openCell(R.id.cell_idiom_dic);
        final int[] interstitials = {0};
        // The agent registered as admob counts each interstitial it is asked to create and returns
        // null; opening the detail page must make exactly one such request.
        app().getAdConfigManager().registerAgent(new AdAgent() {
            @Override
            public String getName() {
                return "admob";
            }

            @Override
            public InterstitialAd createInterstitialAd(Context context, AdConfig config) {
                interstitials[0]++;
                return null;
            }
        });
        query("美中");
        tapResult(0);
        assertEquals(IdiomDetailFragment.class, topFragment().getClass());
        assertEquals(1, interstitials[0]);
        ListView rows = page().findViewById(R.id.detail_list);
        assertEquals(4, rows.getAdapter().getCount());
        assertEquals(Arrays.asList("拼音", "měi zhōng bù zú"), texts(rows.getChildAt(0)));
        // The second row's speak button is hidden, while the first row's button is clicked next.
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.speak_button).getVisibility());
        rows.getChildAt(0).findViewById(R.id.speak_button).performClick();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The spoken text is checked only after the init callback, so speaking waits until the
        // engine reports ready.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS); // the engine is ready
        assertEquals("美中不足", shadowOf(tts).getLastSpokenText());
        assertEquals("成语：美中不足\n拼音：měi zhōng bù zú\n含义：虽然很好，但还有缺陷。\n"
                + "出处：清·曹雪芹《红楼梦》第一回：“况又有‘美中不足，好事多魔’八个字紧相连属。”\n"
                + "例子：这次旅行很愉快，美中不足的是遇上了两天雨。\n", shared());

        click(R.id.button_web_search);
        assertEquals("https://www.baidu.com/s?wd=美中不足", webUrl());
        back();
        TextView title = page().findViewById(R.id.idiom_title);
        // The title holds one CharSpan for each of the four characters of 美中不足; clicking the
        // second opens the character page for 中, which here shows a not-found message.
        CharSpan[] spans = ((Spanned) title.getText()).getSpans(0, title.length(), CharSpan.class);
        assertEquals(4, spans.length);
        spans[1].onClick(title);
        idle();
        assertEquals("查询不到该汉字：中", webData());
    }
}
