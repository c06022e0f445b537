package cn.valleria.kkcore.ad.interstitial;

/**
 * A full-screen ad shown between pages.
 */
public abstract class InterstitialAd {

    /**
     * Null until setListener runs; subclasses must set it before reporting events.
     */
    protected InterstitialAdListener listener;

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public abstract void show();
}
