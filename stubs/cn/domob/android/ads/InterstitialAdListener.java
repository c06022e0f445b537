/*
 * Stand-in for the Domob ad SDK (cn.domob.android.ads), which no registry serves: the callbacks of
 * an interstitial.
 */
package cn.domob.android.ads;

public interface InterstitialAdListener {
    void onInterstitialAdReady();

    void onInterstitialAdFailed(AdManager.ErrorCode errorCode);

    void onInterstitialAdPresent();

    void onInterstitialAdDismiss();

    void onLandingPageOpen();

    void onLandingPageClose();

    void onInterstitialAdLeaveApplication();

    void onInterstitialAdClicked(InterstitialAd interstitialAd);
}
