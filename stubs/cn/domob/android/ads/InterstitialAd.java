/*
 * Stand-in for the Domob ad SDK (cn.domob.android.ads), which no registry serves. There is no ad
 * server, so an interstitial never fills: loading tells the listener so once the main thread is
 * free again, and nothing is ever ready to show.
 */
package cn.domob.android.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private InterstitialAdListener listener;

    public InterstitialAd(Activity activity, String publisherId, String placementId) {
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadInterstitialAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialAdFailed(AdManager.ErrorCode.NO_FILL);
                }
            }
        });
    }

    public void showInterstitialAd(Context context) {
    }
}
