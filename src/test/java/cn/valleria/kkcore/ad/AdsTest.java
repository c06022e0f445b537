/*
 * Tests the ad plumbing with fake networks. The splash screen tries an ad and then starts
 * MainActivity. A BannerAdController tries the registered agents in turn, keeps the first whose
 * banner fills, and shows nothing more after a close. FillingAgent stands for a network whose
 * banners always load or never do, and it records what it creates and destroys.
 */
package cn.valleria.kkcore.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.valleria.jinfanyici.AppTestCase;
import cn.valleria.jinfanyici.R;
import cn.valleria.jinfanyici.app.MainActivity;
import cn.valleria.kkcore.ad.view.BannerAd;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AdsTest extends AppTestCase {

    /** An ad network whose banners always fill, or never. */
    private static class FillingAgent extends AdAgent {
        final String name;
        final boolean fills;
        final List<BannerAd> created = new ArrayList<>();
        /**
         * Counts destroy calls across all banners this agent has made.
         */
        int destroyed;

        FillingAgent(String name, boolean fills) {
            this.name = name;
            this.fills = fills;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public BannerAd createBannerAd() {
            BannerAd ad = new BannerAd() {
                @Override
                public void load(Context context, Activity activity, AdConfig config, ViewGroup container) {
                    if (fills) {
                        // A filling banner answers at once with a blank view. One that doesn't
                        // fill never calls back, so only a timeout moves the controller past it.
                        listener.onAdLoaded(new View(context));
                    }
                }

                @Override
                public void hide() {
                }

                @Override
                public void destroy() {
                    destroyed++;
                }
            };
            created.add(ad);
            return ad;
        }
    }

    @Test
    public void splashTriesTheDefaultAgentThenGoesOnToMain() {
        startAgreed();
        // The app itself has registered a gdt agent before any agent is added here.
        assertNotNull(app().getAdConfigManager().getAgent("gdt"));
        KKSplashActivity splash = Robolectric.buildActivity(KKSplashActivity.class).setup().get();
        idle();
        // The splash starts MainActivity and then finishes itself.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void bannerFallsBackInItsOrderAndPausesAfterAClose() {
        MainActivity activity = startAgreed();
        ViewGroup container = activity.findViewById(R.id.adBannerContainer);
        assertNotNull(app().getBannerController());
        assertEquals(0, container.getChildCount());

        AdConfigManager ads = app().getAdConfigManager();
        // gdt never fills and xm always does, so xm's banner is the one that should end up shown.
        FillingAgent gdt = new FillingAgent("gdt", false);
        FillingAgent xm = new FillingAgent("xm", true);
        ads.registerAgent(gdt);
        ads.registerAgent(xm);
        BannerAdController banner = new BannerAdController(app(), ads);
        banner.show(activity, container);
        idle();
        // Right after show nothing is on screen, because gdt is tried first and never answers.
        assertEquals(0, container.getChildCount());
        // Moving the main looper on by 20 seconds lets the controller give up on gdt, destroy its
        // banner and go on to xm, whose view is then added.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(1, xm.created.size());
        assertEquals(1, container.getChildCount());
        assertEquals(1, gdt.destroyed);

        banner.onAdClosed();
        // A close empties the container. The next show makes no new xm banner, so showing stays
        // paused.
        assertEquals(0, container.getChildCount());
        banner.show(activity, container);
        idle();
        assertEquals(1, xm.created.size());
        // The interstitial manager shows nothing with these agents and returns false.
        assertFalse(new InterstitialAdManager(activity, ads).showByRates());
    }
}
