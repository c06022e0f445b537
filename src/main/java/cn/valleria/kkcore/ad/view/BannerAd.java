/*
 * Defines the common banner contract: set a listener, load into a container, then hide or destroy.
 * Implementations report the loaded ad's view through the listener.
 */
package cn.valleria.kkcore.ad.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.valleria.kkcore.ad.AdConfig;

/**
 * A banner ad; its view reaches the listener once loaded.
 */
public abstract class BannerAd {

    public interface Listener {
        void onAdLoaded(View ad);

        void onAdClosed();
    }

    /**
     * Subclasses call it from network callbacks without checking for null, so it has to be set
     * before load.
     */
    protected Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public abstract void load(Context context, Activity activity, AdConfig config, ViewGroup container);

    public abstract void hide();

    public abstract void destroy();
}
