/*
 * Tests the list pages for sayings and riddles. Rows hide the answer until they are toggled, and
 * pulling up at the end of the list loads more rows. A search page matches the question or the
 * answer, and a jump dialog reloads the list around a chosen number. Row numbers come from each
 * item's getNumber, so the tests turn a number into a list position by subtracting the number at
 * position 0.
 */
package cn.valleria.discovery.ask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import cn.valleria.discovery.DiscoveryTestCase;
import cn.valleria.jinfanyici.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class AskListFragmentTest extends DiscoveryTestCase {

    private ListView list() {
        return page().findViewById(R.id.ask_list);
    }

    private List<String> row(int position) {
        return texts(list().getAdapter().getView(position, null, list()));
    }

    /**
     * After a jump the list may not start at 1, so the number is read from the item and not worked
     * out as position plus one.
     */
    private int number(int position) {
        return (int) ((BaseAskItem) list().getItemAtPosition(position)).getNumber();
    }

    /**
     * Picks an entry in the answer-visibility dialog; the tests use 0 to show every answer and 1
     * to hide them.
     */
    private void answers(int option) {
        menu(R.id.menu_answer_visibility);
        shadowOf(latestDialog()).clickOnItem(option);
        idle();
    }

    /**
     * The text goes into the dialog's edit field unchanged and is then confirmed, so inputs such
     * as 999, 0 or abc reach the page's own parsing.
     */
    private void jump(String number) {
        menu(R.id.menu_jump);
        ((EditText) shadowOf(latestDialog()).getView()).setText(number);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    /** The number's page is loaded and the number is at most four rows below the top of the screen. */
    private void assertJumpedTo(int number) {
        int first = number(list().getFirstVisiblePosition());
        assertTrue(first + " for " + number, number - 4 <= first && first <= number);
        // When the list starts at number(0), the target sits at position number - number(0); a
        // list starting at 21 puts 22 at position 1. Finding that number there proves the loaded
        // page holds the target.
        assertEquals(number, number(number - number(0)));
    }

    @Test
    public void proverbsLoadMoreAtTheEndAndSearchQuestionOrAnswer() {
        openCell(R.id.cell_prover_riddle);
        assertEquals("歇后语", title());
        ListView list = list();
        assertEquals(20, list.getAdapter().getCount());
        View first = list.getChildAt(0);
        assertEquals(Arrays.asList("1. 外甥打灯笼", "含义：(已隐藏)", "显示"), texts(first));
        first.findViewById(R.id.button_toggle).performClick();
        assertEquals(Arrays.asList("1. 外甥打灯笼", "含义：照舅（旧）——指和原来一样，没有变化。", "隐藏"), texts(first));

        list.setSelection(19);
        idle();
        View refresh = page().findViewById(R.id.refresh_layout);
        long t = SystemClock.uptimeMillis();
        // A down event at y 300 and an up event at y 100 a tenth of a second later make an upward
        // swipe on the refresh layout; at the last row this loads the next page, taking the list
        // from 20 to 27 rows.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 100, 0));
        idle();
        assertEquals(27, list.getAdapter().getCount());
        assertEquals("27. 猫哭耗子", row(26).get(0));

        menu(R.id.menu_search);
        assertEquals(AskSearchFragment.class, topFragment().getClass());
        assertEquals("查询歇后语关键字", emptyText());
        query("打");
        assertEquals(Arrays.asList("外甥打灯笼", "竹篮打水", "老鼠过街", "肉包子打狗", "和尚打伞"), results());
        assertEquals(Arrays.asList("老鼠过街", "含义：人人喊打——比喻害人的东西人人痛恨。", "隐藏"), resultRow(2));
        query("没有这句");
        assertEquals(Collections.emptyList(), results());
        assertEquals("无相关数据", emptyText());
    }

    @Test
    public void brainTeasersShowAllAnswersAndJumpToANumber() {
        openCell(R.id.cell_idiom_riddle);
        assertEquals("脑筋急转弯", title());
        answers(0);
        assertEquals(Arrays.asList("1. 什么东西越洗越脏？", "水。", "隐藏"), texts(list().getChildAt(0)));
        jump("22");
        assertJumpedTo(22);
        assertEquals(Arrays.asList("22. 哪一种竹子不长在土里？", "爆竹。", "隐藏"), row(22 - number(0)));
        answers(1);
        assertEquals("答案：(已隐藏)", row(22 - number(0)).get(1));
    }

    @Test
    public void jumpIsClampedToTheNumbersThatExistAndEarlierPagesLoadAtTheTop() {
        openCell(R.id.cell_idiom_riddle);
        // 999 is past the last item, so the jump lands on 26, the highest number there is.
        jump("999");
        assertJumpedTo(26);
        // Scrolling back to the top loads the earlier numbers above, so all 26 rows are present
        // and row 0 is number 1.
        list().setSelection(0);
        idle();
        assertEquals(26, list().getAdapter().getCount());
        assertEquals("1. 什么东西越洗越脏？", row(0).get(0));

        jump("20");
        // The jump to 20 first moves the list away, so the clamp from 0 to 1 shows as a real move;
        // the count stays 26, so reloading added no duplicate rows.
        jump("0");
        assertJumpedTo(1);
        assertEquals(26, list().getAdapter().getCount());
        // Text that is not a number leaves the list at number 1.
        jump("abc");
        assertJumpedTo(1);
    }
}
