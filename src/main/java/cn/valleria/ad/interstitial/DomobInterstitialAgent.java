/*
 * Builds a cn.domob interstitial from locally held publisher and placement ids, shows it once it
 * is ready and reports the outcome to the listener. Failures are reported as -1, and the present,
 * dismiss, landing-page, leave and click callbacks do nothing.
 */
package cn.valleria.ad.interstitial;

import android.app.Activity;
import android.content.Context;

import cn.valleria.ad.KKAdSettings;
import cn.domob.android.ads.AdManager;
import cn.domob.android.ads.InterstitialAd;
import cn.domob.android.ads.InterstitialAdListener;

public class DomobInterstitialAgent extends InterstitialAgent {

    private InterstitialAd domobInterstitial;

    public DomobInterstitialAgent(Context context, KKAdSettings adSettings) {
        super(context, adSettings);
    }

    @Override
    public void showInterstitialWhenReady() {
        super.showInterstitialWhenReady();

        String PUBLISHER_ID = "";
        String INTERTITIAL_PLACE_ID = "";
        // This cast runs before any ad is created, so a context that is not an Activity throws
        // ClassCastException at once.
        Activity activity = (Activity) context;
        domobInterstitial = new InterstitialAd(activity, PUBLISHER_ID, INTERTITIAL_PLACE_ID);
        domobInterstitial.setInterstitialAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialAdReady() {
                // The ad is shown with the stored context, the same object that was cast to an
                // Activity above.
                domobInterstitial.showInterstitialAd(context);
                if (listener != null) {
                    listener.onAdShowing();
                }
            }

            @Override
            public void onInterstitialAdFailed(AdManager.ErrorCode errorCode) {
                if (listener != null) {
                    // The ErrorCode value is dropped and -1 stands for any failure.
                    listener.onAdFailedToLoad(-1);
                }
            }

            @Override
            public void onInterstitialAdPresent() {

            }

            @Override
            public void onInterstitialAdDismiss() {

            }

            @Override
            public void onLandingPageOpen() {

            }

            @Override
            public void onLandingPageClose() {

            }

            @Override
            public void onInterstitialAdLeaveApplication() {

            }

            @Override
            public void onInterstitialAdClicked(InterstitialAd interstitialAd) {

            }
        });
        // The listener is attached before loading, so the ready callback can trigger the show.
        domobInterstitial.loadInterstitialAd();
    }
}
