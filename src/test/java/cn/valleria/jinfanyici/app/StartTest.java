/*
 * Checks the start path and the main screen. The splash screen hands over to MainActivity and
 * finishes, and the toolbar shows the app title over four tabs. The tab row and the pager stay in
 * step, with the toolbar menu following the page, and back must be pressed twice to leave.
 */
package cn.valleria.jinfanyici.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import cn.valleria.jinfanyici.AppTestCase;
import cn.valleria.jinfanyici.R;
import cn.valleria.kkcore.ad.KKSplashActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTestCase {

    @Test
    public void launcherLeadsToMainScreenWithToolbarAndFourTabs() {
        KKSplashActivity splash = Robolectric.buildActivity(KKSplashActivity.class).setup().get();
        idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity activity = startAgreed();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("近反义词", toolbar.getTitle().toString());
        LinearLayout tabs = activity.findViewById(R.id.tab_layout);
        // texts gives the tab labels in layout order, so index 3 below is the fourth tab.
        assertEquals(Arrays.asList("词语列表", "发现", "我的收藏", "关于"), texts(tabs));
    }

    @Test
    public void tabsAndPagesSwitchEachOtherAndTheMenuFollows() {
        MainActivity activity = startAgreed();
        ViewPager pager = activity.findViewById(R.id.bottomNavigation);
        LinearLayout tabs = activity.findViewById(R.id.tab_layout);
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();

        // On the fourth page only the history action is offered; search and more are hidden.
        tabs.getChildAt(3).performClick();
        idle();
        assertEquals(3, pager.getCurrentItem());
        assertFalse(menu.findItem(R.id.action_search).isVisible());
        assertFalse(menu.findItem(R.id.action_more).isVisible());
        assertTrue(menu.findItem(R.id.action_history).isVisible());

        // Moving the pager rather than the tab shows the link works both ways: search comes back
        // and the first tab's text takes the primary colour.
        pager.setCurrentItem(0);
        idle();
        assertTrue(menu.findItem(R.id.action_search).isVisible());
        assertEquals(activity.getColor(R.color.colorPrimary), ((android.widget.TextView) tabs.getChildAt(0)).getCurrentTextColor());
    }

    @Test
    public void backTwiceWithinTwoAndAHalfSecondsExits() {
        MainActivity activity = startAgreed();
        // The first back press only shows a toast and keeps the activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次返回键，退出应用。", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // The second press is sent as a full down and up pair; after it the activity is finishing.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(activity.isFinishing());
    }
}
