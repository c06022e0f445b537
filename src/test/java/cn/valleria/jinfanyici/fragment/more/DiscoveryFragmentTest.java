/*
 * Checks that the discovery page's cells for other apps each start an ACTION_VIEW intent for that
 * app's store page. The activity returned by openCell has already started the pinyin cell's
 * intent.
 */
package cn.valleria.jinfanyici.fragment.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.valleria.discovery.DiscoveryTestCase;
import cn.valleria.jinfanyici.R;
import cn.valleria.jinfanyici.app.MainActivity;

import org.junit.Test;

public class DiscoveryFragmentTest extends DiscoveryTestCase {

    @Test
    public void siblingAppCellsOpenTheirStorePages() {
        MainActivity activity = openCell(R.id.cell_pinyin_letter);
        Intent pinyin = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pinyin.getAction());
        assertEquals("market://details?id=cn.valleria.pinyin", pinyin.getDataString());
        activity.findViewById(R.id.cell_classic_letter).performClick();
        assertEquals("market://details?id=cn.valleria.classicLetter", shadowOf(activity).getNextStartedActivity().getDataString());
        // On a phone without a store app the tap opens nothing.
        shadowOf(app()).checkActivities(true);
        activity.findViewById(R.id.cell_classic_letter).performClick();
    }
}
