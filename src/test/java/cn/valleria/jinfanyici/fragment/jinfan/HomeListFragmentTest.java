/*
 * Checks the home word list: rows are grouped under pinyin initials, a short per-letter sample
 * shows first, and the full list replaces it only when the background load runs. The AsyncTask
 * executor is swapped for a list, so the test decides when that load finishes. A tap on a word row
 * then opens its detail page.
 */
package cn.valleria.jinfanyici.fragment.jinfan;

import static org.junit.Assert.assertEquals;

import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.valleria.greendao.gen.JinfanDao;
import cn.valleria.jinfanyici.AppTestCase;
import cn.valleria.jinfanyici.R;
import cn.valleria.jinfanyici.model.entity.Jinfan;

import me.yokeyword.indexablerv.IndexableLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class HomeListFragmentTest extends AppTestCase {

    /**
     * Returns the first text of the row the adapter builds at this position, with no recycled
     * view; position 0 is a letter header.
     */
    private static String rowText(ListView list, int position) {
        return texts(list.getAdapter().getView(position, null, list)).get(0);
    }

    @Test
    public void wordsAreGroupedByPinyinInitialSampleFirstThenAll() {
        // The full list loads in the background; the test lets it finish when it wants.
        List<Runnable> background = new ArrayList<>();
        // Tasks are queued here instead of run, so the sample stays on screen until the test runs
        // background.get(0).
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        controller = org.robolectric.Robolectric.buildActivity(cn.valleria.jinfanyici.app.MainActivity.class).setup();
        idle();
        clickDialogButton(android.content.DialogInterface.BUTTON_POSITIVE);
        // More words under A than the per-letter sample holds.
        JinfanDao dao = app().getDaoSession().getJinfanDao();
        for (int i = 0; i < 30; i++) {
            dao.insert(new Jinfan(1000 + i, "奥" + i, "ào", "Ao" + i, ""));
        }
        // Pausing and resuming makes the screen load again and see the 30 rows just inserted.
        controller.pause().resume();
        idle();

        IndexableLayout layout = controller.get().findViewById(R.id.indexable_layout);
        ListView list = (ListView) layout.getChildAt(0);
        assertEquals("A", rowText(list, 0));
        assertEquals("爱护", rowText(list, 1));
        int sampleCount = list.getAdapter().getCount();

        background.get(0).run();
        idle();
        ListAdapter rows = list.getAdapter();
        assertEquals(sampleCount + 3, rows.getCount());
        // After the full load, A holds its 3 other words and the 30 inserted ones. With its header
        // at 0, B's header is at 1 + 3 + 30 = 34.
        assertEquals("B", rowText(list, 1 + 3 + 30));

        // Position 1 is the first word under A, so the detail page's title should show it.
        list.performItemClick(rows.getView(1, null, list), 1, 1);
        idle();
        JinfanWebFragment detail = (JinfanWebFragment) topFragment();
        assertEquals("爱护", ((TextView) detail.getView().findViewById(2131296550)).getText().toString());
    }
}
