/*
 * Loads a GDT banner into a BannerView. When the network delivers an ad, it hands that view to the
 * listener, and the caller places it.
 */
package cn.valleria.kkcore.ad.provider;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.valleria.kkcore.ad.AdConfig;
import cn.valleria.kkcore.ad.view.BannerAd;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;

/**
 * A GDT banner, handed to the listener once the network filled it.
 */
public class GdtBannerAd extends BannerAd {

    private BannerView bannerView;

    @Override
    public void load(Context context, Activity activity, AdConfig config, ViewGroup container) {
        // Ids come from the config's GDT getters. The view is built on the Activity, and the
        // container argument is not used to hold it here.
        bannerView = new BannerView(activity, ADSize.BANNER, config.getGdtAppId(), config.getGdtBannerId());
        bannerView.setADListener(new AbstractBannerADListener() {
            @Override
            public void onNoAD(int errorCode) {
            }

            @Override
            public void onADReceiv() {
                // Dereferences the inherited listener without a check, so setListener must be
                // called before load.
                listener.onAdLoaded(bannerView);
            }
        });
        bannerView.loadAD();
    }

    @Override
    public void hide() {
        // The null check covers calls made before load or after destroy.
        if (bannerView != null) {
            bannerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void destroy() {
        if (bannerView != null) {
            bannerView.destroy();
            // Clearing the field makes a second destroy, or a later hide, do nothing.
            bannerView = null;
        }
    }
}
