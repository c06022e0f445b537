/*
 * Loads a Google Mobile Ads interstitial on request and shows it as soon as it loads. The listener
 * is told that the ad is showing, or receives the SDK's error code.
 */
package cn.valleria.ad.interstitial;

import android.content.Context;

import cn.valleria.ad.KKAdSettings;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobInterstitialAgent extends InterstitialAgent {

    private InterstitialAd interstitialAd;

    public AdmobInterstitialAgent(Context context, KKAdSettings adSettings) {
        super(context, adSettings);
    }

    @Override
    public void showInterstitialWhenReady() {
        super.showInterstitialWhenReady();
        // The InterstitialAd is created on the first call and reused afterward; only its listener
        // and the request are renewed each time.
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(adSettings.getAdmobInterstitialId());
        }
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // show is called only when the ad reports itself loaded.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
                if (listener != null) {
                    listener.onAdShowing();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (listener != null) {
                    // The SDK's error code is passed through unchanged, whereas the other
                    // interstitial agents report -1.
                    listener.onAdFailedToLoad(errorCode);
                }
                super.onAdFailedToLoad(errorCode);
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
}
