/*
 * Checks the favorites tab on the main screen. It lists favorites newest first by date and reloads
 * when the favorite broadcast is sent. A long press and a confirm remove a row, a tap opens the
 * word's page, and the empty prompt shows once nothing is left. The second test checks that a tab
 * page whose view was destroyed and recreated still reloads on the broadcast.
 */
package cn.valleria.jinfanyici.fragment.jinfan;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.valleria.greendao.gen.JinfanFavDao;
import cn.valleria.jinfanyici.AppTestCase;
import cn.valleria.jinfanyici.R;
import cn.valleria.jinfanyici.app.MainActivity;
import cn.valleria.jinfanyici.model.entity.JinfanFav;

import java.util.Date;

import org.junit.Test;

public class FavoriteListFragmentTest extends AppTestCase {

    private static String title(ListView list, int position) {
        // Builds the row at the position with no recycled view and takes its first text, the
        // word's title.
        return texts(list.getAdapter().getView(position, null, list)).get(0);
    }

    @Test
    public void favoritesTabListsNewestFirstReloadsAndRemoves() {
        MainActivity activity = startAgreed();
        JinfanFavDao favDao = app().getDaoSession().getJinfanFavDao();
        // The later date belongs to id 3, so 安全 is listed first.
        favDao.insert(new JinfanFav(null, 1, new Date(1000000000000L)));
        favDao.insert(new JinfanFav(null, 3, new Date(1200000000000L)));
        ((LinearLayout) activity.findViewById(R.id.tab_layout)).getChildAt(2).performClick();
        idle();
        ListView list = activity.findViewById(2131296510);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("安全", title(list, 0));

        // A word favorited on its page shows up at the top.
        favDao.insert(new JinfanFav(null, 2, new Date()));
        activity.sendBroadcast(new android.content.Intent(activity.getString(R.string.broadcast_favorite)));
        idle();
        assertEquals("安静", title(list, 0));

        // After adding id 2 the list is 安静, 安全, 爱护; removing position 1 leaves two favorites, with
        // 爱护 second.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, favDao.count());
        assertEquals("爱护", title(list, 1));

        list.performItemClick(null, 0, 0);
        idle();
        assertEquals(JinfanWebFragment.class, topFragment().getClass());

        // Removing the last favorites by long-press shows the empty prompt.
        activity.onBackPressed();
        idle();
        // With two favorites left, removing position 0 twice empties the list.
        for (int i = 0; i < 2; i++) {
            list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
            clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.prompt_empty).getVisibility());
    }

    @Test
    public void aRecreatedViewKeepsReloading() {
        MainActivity activity = startAgreed();
        ((LinearLayout) activity.findViewById(R.id.tab_layout)).getChildAt(2).performClick();
        idle();
        FavoriteListFragment page = tab(FavoriteListFragment.class);
        // Detaching and attaching destroys and recreates the page's view while the fragment lives
        // on; the broadcast after it must reach the new view.
        page.getFragmentManager().beginTransaction().detach(page).commitNow();
        page.getFragmentManager().beginTransaction().attach(page).commitNow();
        idle();
        app().getDaoSession().getJinfanFavDao().insert(new JinfanFav(null, 2, new Date()));
        activity.sendBroadcast(new android.content.Intent(activity.getString(R.string.broadcast_favorite)));
        idle();
        assertEquals("安静", title((ListView) page.getView().findViewById(2131296510), 0));
        // Detaching again tears the view down before the test ends.
        page.getFragmentManager().beginTransaction().detach(page).commitNow();
    }
}
