/*
 * Covers the word detail page. Its title splits into one tappable span per character, each opening
 * that character's entry; the meaning loads into a WebView as HTML; and opening the page adds a
 * history entry. A toolbar item toggles the favorite. Non-members are capped at five favorites: a
 * sixth shows a dialog that leads to purchase, while removing still works, and once the membership
 * handler reports a member the cap lifts. Every page is opened through openWord, which passes the
 * loaded Jinfan entity in a Bundle under key_jinfan.
 */
package cn.valleria.jinfanyici.fragment.jinfan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import cn.valleria.discovery.dictionaries.HanziDetailFragment;
import cn.valleria.greendao.gen.JinfanFavDao;
import cn.valleria.jinfanyici.AppTestCase;
import cn.valleria.jinfanyici.R;
import cn.valleria.jinfanyici.app.MainFragment;
import cn.valleria.jinfanyici.model.entity.Jinfan;
import cn.valleria.jinfanyici.model.entity.JinfanFav;
import cn.valleria.kkcore.view.CharSpan;
import cn.valleria.member.model.ProMember;
import cn.valleria.member.model.ProMemberHandler;

import common.app.purchase.fragment.PurchaseFragment;

import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class JinfanWebFragmentTest extends AppTestCase {

    /** Opens the word's page over the main screen, as the list does. */
    private View openWord(long jfId) {
        // greenDAO's load gives null for a key with no row.
        Jinfan jinfan = app().getDaoSession().getJinfanDao().load(jfId);
        Bundle args = new Bundle();
        args.putSerializable(app().getString(R.string.key_jinfan), jinfan);
        // The page is started from MainFragment, as the list does, so after idle it is what
        // topFragment returns.
        controller.get().findFragment(MainFragment.class).start(JinfanWebFragment.newInstance(args));
        idle();
        return topFragment().getView();
    }

    private static void clickFavorite(View page) {
        ((Toolbar) page.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_fav, 0);
        idle();
    }

    @Test
    public void pageShowsClickableTitleMeaningAndRecordsTheVisit() {
        startAgreed();
        View page = openWord(2);
        TextView title = page.findViewById(2131296550);
        CharSpan[] spans = ((Spanned) title.getText()).getSpans(0, title.length(), CharSpan.class);
        // 安静 has two characters, so the title carries two spans.
        assertEquals(2, spans.length);
        // The meaning arrives through loadDataWithBaseURL, with the near-synonym line given a bold
        // label.
        String html = shadowOf((WebView) page.findViewById(R.id.html_link)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<b>【近义词】</b>宁静"));
        // The newest history entry comes first and is the word just opened.
        assertEquals("安静", app().getHistoryManager().getHistory().get(0).getTitle());

        // The second span is 静, so the character page opens with HanZi set to it.
        spans[1].onClick(title);
        idle();
        assertEquals(HanziDetailFragment.class, topFragment().getClass());
        assertEquals("静", topFragment().getArguments().getString("HanZi"));

        // A word without a detail row opens with its title and an empty page.
        app().getDaoSession().getJinfanDetailDao().deleteByKey(1L);
        page = openWord(1);
        assertEquals(JinfanWebFragment.class, topFragment().getClass());
        assertEquals(null, shadowOf((WebView) page.findViewById(R.id.html_link)).getLastLoadDataWithBaseURL());
    }

    @Test
    public void favoriteTogglesTheRowAndTheIcon() {
        startAgreed();
        View page = openWord(2);
        JinfanFavDao favDao = app().getDaoSession().getJinfanFavDao();
        Toolbar toolbar = page.findViewById(R.id.toolbar);

        clickFavorite(page);
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(1, favDao.count());
        // Each click flips the row and the icon; the icon is checked by the resource id its
        // drawable was made from.
        assertEquals(R.drawable.favorite_on, shadowOf(toolbar.getMenu().getItem(0).getIcon()).getCreatedFromResId());

        clickFavorite(page);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(0, favDao.count());
        assertEquals(R.drawable.favorite_off, shadowOf(toolbar.getMenu().getItem(0).getIcon()).getCreatedFromResId());
    }

    @Test
    public void theSixthFavoriteNeedsMembership() {
        startAgreed();
        JinfanFavDao favDao = app().getDaoSession().getJinfanFavDao();
        // Five favorites (ids 10 to 14) put a non-member at the cap.
        for (long id = 10; id < 15; id++) {
            favDao.insert(new JinfanFav(null, id, new Date()));
        }
        // At the cap a favorite can still be removed, and then added back.
        View page = openWord(10);
        // At the cap, removing word 10 drops the count to 4, and the second click brings it back
        // to 5.
        clickFavorite(page);
        assertEquals(4, favDao.count());
        clickFavorite(page);
        page = openWord(2);
        // A sixth word is refused: the count stays at 5 and the membership dialog shows instead.
        clickFavorite(page);
        assertEquals(5, favDao.count());
        assertEquals("非会员最多只能收藏5个词语，加入会员即可无限收藏。",
                ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(PurchaseFragment.class, topFragment().getClass());

        // The handler is read from the app config store under this key. updateMember makes the
        // user a member, so the next favorite goes through and the count reaches 6.
        ProMemberHandler members = (ProMemberHandler) app().getAppConfigStore().get("KK_SERVICE_KEY_ProMemberHandler");
        members.updateMember(new ProMember("android.jinfanyici.iap.member1year"));
        page = openWord(3);
        clickFavorite(page);
        assertEquals(6, favDao.count());
    }
}
