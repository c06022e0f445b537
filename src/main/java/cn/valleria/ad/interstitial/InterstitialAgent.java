/*
 * Base class holding the context, the ad settings and an optional listener. Subclasses override
 * showInterstitialWhenReady to load and show an ad, calling this class's empty version first.
 */
package cn.valleria.ad.interstitial;

import android.content.Context;

import cn.valleria.ad.KKAdSettings;

public class InterstitialAgent {

    protected Context context;
    protected KKAdSettings adSettings;
    protected InterstitialAgentListener listener;

    public InterstitialAgent(Context context, KKAdSettings adSettings) {
        this.context = context;
        this.adSettings = adSettings;
    }

    public InterstitialAgentListener getListener() {
        return listener;
    }

    public void setListener(InterstitialAgentListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing here, so a plain InterstitialAgent never reports to its listener.
     */
    public void showInterstitialWhenReady() {
    }
}
