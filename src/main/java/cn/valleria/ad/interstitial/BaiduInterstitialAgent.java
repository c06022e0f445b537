/*
 * Creates a com.baidu.mobads interstitial for the configured id on each request and shows it on
 * the activity once ready. The listener is told that the ad is showing, or receives -1 on failure;
 * the other callbacks do nothing.
 */
package cn.valleria.ad.interstitial;

import android.app.Activity;
import android.content.Context;

import cn.valleria.ad.KKAdSettings;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;

public class BaiduInterstitialAgent extends InterstitialAgent {

    private InterstitialAd baiduInterstitial;

    public BaiduInterstitialAgent(Context context, KKAdSettings adSettings) {
        super(context, adSettings);
    }

    @Override
    public void showInterstitialWhenReady() {
        super.showInterstitialWhenReady();

        // A new InterstitialAd is created on every call and replaces the previous one.
        baiduInterstitial = new InterstitialAd(context, adSettings.getBaiduInterstitialId());
        baiduInterstitial.setListener(new InterstitialAdListener() {
            @Override
            public void onAdReady() {
                // The agent must be built with an Activity context, otherwise this cast throws
                // ClassCastException when the ad becomes ready.
                Activity activity = (Activity) context;
                baiduInterstitial.showAd(activity);
                if (listener != null) {
                    listener.onAdShowing();
                }
            }

            @Override
            public void onAdPresent() {

            }

            @Override
            public void onAdClick(InterstitialAd interstitialAd) {

            }

            @Override
            public void onAdDismissed() {

            }

            @Override
            public void onAdFailed(String reason) {
                if (listener != null) {
                    // The reason string is dropped, and -1 stands for any failure from this SDK.
                    listener.onAdFailedToLoad(-1);
                }
            }
        });
        baiduInterstitial.loadAd();
    }
}
