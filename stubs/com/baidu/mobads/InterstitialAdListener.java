/*
 * Stand-in for the Baidu Mobile Ads SDK (com.baidu.mobads), which no registry serves: the
 * callbacks of an interstitial.
 */
package com.baidu.mobads;

public interface InterstitialAdListener {
    void onAdReady();

    void onAdPresent();

    void onAdClick(InterstitialAd interstitialAd);

    void onAdDismissed();

    void onAdFailed(String reason);
}
