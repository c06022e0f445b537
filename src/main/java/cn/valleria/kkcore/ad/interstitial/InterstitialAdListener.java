package cn.valleria.kkcore.ad.interstitial;

/**
 * Receives an interstitial ad's events.
 */
public interface InterstitialAdListener {
}
