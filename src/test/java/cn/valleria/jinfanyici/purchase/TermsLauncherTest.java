/*
 * Walks the purchase page that TermsLauncher opens from the about tab. It lists the one-year
 * product, and paying goes through the Alipay PayTask, which fails here, so the user stays unpaid
 * with ads on. A later updateMember call grants access, turns ads off and empties the banner
 * container.
 */
package cn.valleria.jinfanyici.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.valleria.jinfanyici.AppTestCase;
import cn.valleria.jinfanyici.R;
import cn.valleria.jinfanyici.app.MainActivity;
import cn.valleria.jinfanyici.fragment.more.AboutFragment;
import cn.valleria.member.model.ProMember;
import cn.valleria.member.model.ProMemberHandler;

import common.core.base.util.AccessChecker;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TermsLauncherTest extends AppTestCase {

    @Test
    public void payingGoesThroughAlipayWhichLeavesTheUserUnpaid() throws InterruptedException {
        MainActivity activity = startAgreed();
        TermsLauncher.openTerms(tab(AboutFragment.class));
        idle();
        View page = topFragment().getView();
        assertEquals(activity.getString(R.string.pro_description),
                ((TextView) page.findViewById(R.id.text_pro_description)).getText().toString());
        ListView products = page.findViewById(R.id.list_products);
        assertEquals("android.jinfanyici.iap.member1year", products.getAdapter().getItem(0));

        page.findViewById(R.id.button_pay).performClick();
        // The pay result comes later, so the test polls for up to 5 seconds, sleeping 20 ms and
        // idling each round, until a toast appears.
        long deadline = System.currentTimeMillis() + 5000;
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            idle();
        }
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        ProMemberHandler members = (ProMemberHandler) app().getAppConfigStore().get("KK_SERVICE_KEY_ProMemberHandler");
        assertFalse(members.isVip());
        // Access check, ad switch and handler all agree that a failed payment leaves the user
        // without membership.
        assertFalse(AccessChecker.isGranted(activity));
        assertFalse(app().isAdDisabled());

        members.updateMember(new ProMember("android.jinfanyici.iap.member1year"));
        assertTrue(AccessChecker.isGranted(activity));
        assertTrue(app().isAdDisabled());
        // Once ads are off, the banner container holds no views.
        assertEquals(0, ((android.view.ViewGroup) activity.findViewById(R.id.adBannerContainer)).getChildCount());
    }
}
