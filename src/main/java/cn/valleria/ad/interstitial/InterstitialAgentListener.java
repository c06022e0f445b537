/*
 * Callbacks from interstitial agents: onAdShowing once a show is requested, or onAdFailedToLoad
 * with the SDK's code or -1.
 */
package cn.valleria.ad.interstitial;

public interface InterstitialAgentListener {

    public void onAdShowing();

    public void onAdFailedToLoad(int errorCode);
}
