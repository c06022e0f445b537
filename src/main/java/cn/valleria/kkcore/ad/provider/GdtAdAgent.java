/*
 * Creates GDT ads for the generic ad code. The name identifies the network, and each factory call
 * returns a new, unloaded ad object, so no state is shared between two banners or two splashes.
 */
package cn.valleria.kkcore.ad.provider;

import cn.valleria.kkcore.ad.AdAgent;
import cn.valleria.kkcore.ad.view.BannerAd;
import cn.valleria.kkcore.ad.view.SplashAd;

/**
 * Splash and banner ads from the GDT network.
 */
public class GdtAdAgent extends AdAgent {

    @Override
    public String getName() {
        return "gdt";
    }

    @Override
    public BannerAd createBannerAd() {
        return new GdtBannerAd();
    }

    @Override
    public SplashAd createSplashAd() {
        return new GdtSplashAd();
    }
}
