/*
 * Stand-in for the Baidu Mobile Ads SDK (com.baidu.mobads), which no registry serves. There is no
 * ad server, so an interstitial never fills: loading tells the listener so once the main thread is
 * free again, and nothing is ever ready to show.
 */
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String adPlaceId) {
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailed("no ad");
                }
            }
        });
    }

    public void showAd(Activity activity) {
    }
}
