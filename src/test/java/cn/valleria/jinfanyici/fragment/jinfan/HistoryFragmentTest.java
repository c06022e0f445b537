/*
 * Checks the history page opened from the toolbar. Visits sent by broadcast show newest first
 * without repeats, and a long press with a confirm deletes one row in both the list and
 * HistoryManager. A tap opens the word's page. Clearing from the page's own toolbar, or deleting
 * the last row, shows the empty prompt.
 */
package cn.valleria.jinfanyici.fragment.jinfan;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import cn.valleria.jinfanyici.AppTestCase;
import cn.valleria.jinfanyici.R;
import cn.valleria.jinfanyici.app.MainActivity;
import cn.valleria.jinfanyici.data.history.HistoryManager;

import org.junit.Test;

public class HistoryFragmentTest extends AppTestCase {

    @Test
    public void historyListsVisitsNewestFirstAndDeletesAndClears() {
        MainActivity activity = startAgreed();
        // Visiting 1, 2, 3 and 1 again leaves three entries: 爱护 (id 1), 安全 (id 3), 安静 (id 2).
        for (long id : new long[]{1, 2, 3, 1}) {
            HistoryManager.broadcastItem(activity, app().getDaoSession().getJinfanDao().load(id));
        }
        idle();
        // A broadcast without the visited word is ignored.
        app().sendBroadcast(new Intent(app().getString(R.string.history_broadcast_action)));
        idle();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_history, 0);
        idle();
        View page = topFragment().getView();
        ListView list = page.findViewById(R.id.list_view);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("爱护", texts(list.getAdapter().getView(0, null, list)).get(0));
        assertEquals("安全", texts(list.getAdapter().getView(1, null, list)).get(0));

        // Deleting 安全 at position 1 moves 安静 up to position 1.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("安静", app().getHistoryManager().getHistory().get(1).getTitle());

        list.performItemClick(null, 1, 1);
        idle();
        assertEquals(JinfanWebFragment.class, topFragment().getClass());
        activity.onBackPressed();
        idle();

        ((Toolbar) page.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_clear, 0);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, page.findViewById(2131296506).getVisibility());

        // Deleting the last row by long-press brings the empty prompt back too.
        HistoryManager.broadcastItem(activity, app().getDaoSession().getJinfanDao().load(1L));
        idle();
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, page.findViewById(2131296506).getVisibility());
    }
}
