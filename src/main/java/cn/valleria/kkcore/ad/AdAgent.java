/*
 * Base for one ad source, registered under getName in AdConfigManager; a subclass overrides the
 * factory for each format it supports.
 */
package cn.valleria.kkcore.ad;

import android.content.Context;

import cn.valleria.kkcore.ad.interstitial.InterstitialAd;
import cn.valleria.kkcore.ad.view.BannerAd;
import cn.valleria.kkcore.ad.view.SplashAd;

/**
 * 广告代理
 */
@SuppressWarnings({"WeakerAccess", "SpellCheckingInspection"})
public abstract class AdAgent {
    public abstract String getName();

    // Null means this agent has no banner; callers check for null before use.
    public BannerAd createBannerAd() {
        return null;
    }

    public InterstitialAd createInterstitialAd(Context context, AdConfig config) {
        return null;
    }

    public SplashAd createSplashAd() {
        return null;
    }
}
