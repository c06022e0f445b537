/*
 * Checks the about tab, the fourth child of the tab row. It shows the app name and version, and
 * three taps on the version reveal a build tag. Mail and store cells start outside activities,
 * privacy and agreement open bundled asset pages in WebSearchFragment, and the purchase cell opens
 * PurchaseFragment. The second test rebuilds the activity after a membership update, so the
 * purchase cell is drawn again with the member's text.
 */
package cn.valleria.jinfanyici.fragment.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.valleria.jinfanyici.AppTestCase;
import cn.valleria.jinfanyici.R;
import cn.valleria.jinfanyici.app.MainActivity;
import cn.valleria.kkcore.view.KKListViewCell;
import cn.valleria.member.model.ProMember;
import cn.valleria.member.model.ProMemberHandler;

import common.app.purchase.fragment.PurchaseFragment;
import common.lib.kit.app.WebSearchFragment;

import org.junit.Test;

public class AboutFragmentTest extends AppTestCase {

    private static KKListViewCell cell(MainActivity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void aboutShowsTheAppAndItsCellsOpenTheirPages() {
        MainActivity activity = startAgreed();
        ((LinearLayout) activity.findViewById(R.id.tab_layout)).getChildAt(3).performClick();
        idle();
        assertEquals("近反义词", ((TextView) activity.findViewById(R.id.text_app_name)).getText().toString());
        KKListViewCell version = cell(activity, R.id.cell_version_name);
        assertEquals("2.5", version.getDetailTextView().getText().toString());
        for (int tap = 1; tap <= 3; tap++) {
            version.performClick();
            idle();
            // The version text changes only on the third tap: 2.5 after taps 1 and 2, then
            // 2.5(13hw).
            assertEquals(tap < 3 ? "2.5" : "2.5(13hw)", version.getDetailTextView().getText().toString());
        }
        assertEquals("去除广告", cell(activity, R.id.cell_purchase_member).getDetailTextView().getText().toString());

        cell(activity, R.id.cell_support_email).performClick();
        // The mail intent is read from EXTRA_INTENT of the intent actually started, so the address
        // is checked on the wrapped one.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:support@mail.example", mail.getDataString());
        cell(activity, R.id.cell_market_rate).performClick();
        assertEquals("market://details?id=cn.valleria.jinfanyici", shadowOf(activity).getNextStartedActivity().getDataString());
        // On a phone without a store app the tap opens nothing.
        shadowOf(app()).checkActivities(true);
        cell(activity, R.id.cell_market_rate).performClick();
        shadowOf(app()).checkActivities(false);

        cell(activity, R.id.cell_privacy).performClick();
        idle();
        // The asset page comes in the url_key argument; back pops it before the next cell is
        // tapped.
        assertEquals("file:///android_asset/html/privacy.html", topFragment().getArguments().getString("url_key"));
        assertEquals(WebSearchFragment.class, topFragment().getClass());
        activity.onBackPressed();
        idle();
        cell(activity, R.id.cell_service_agreement).performClick();
        idle();
        assertEquals("file:///android_asset/html/agreement.html", topFragment().getArguments().getString("url_key"));
        activity.onBackPressed();
        idle();
        cell(activity, R.id.cell_purchase_member).performClick();
        idle();
        assertEquals(PurchaseFragment.class, topFragment().getClass());
    }

    @Test
    public void aMemberSeesPurchased() {
        startAgreed();
        ((ProMemberHandler) app().getAppConfigStore().get("KK_SERVICE_KEY_ProMemberHandler"))
                .updateMember(new ProMember("android.jinfanyici.iap.member1year"));
        // The activity is recreated so the about page is built again and reads the new member
        // status.
        controller.recreate();
        idle();
        ((LinearLayout) controller.get().findViewById(R.id.tab_layout)).getChildAt(3).performClick();
        idle();
        assertEquals("已购买", cell(controller.get(), R.id.cell_purchase_member).getDetailTextView().getText().toString());
    }
}
