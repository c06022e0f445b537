/*
 * Builds a com.qq.e.ads BannerView when both the app id and the banner id are set. An inline
 * listener logs each result and forwards it to the client, then the load starts and the view is
 * added centered to the container. Unlike the other banner agents, this one does not hide the
 * view.
 */
package cn.valleria.ad.banner;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.valleria.ad.KKAdSettings;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;

public class GDTBannerAgent extends BannerAgent {

    private BannerView bannerView;

    @Override
    public void loadAd(Activity activity, ViewGroup adContainerView, KKAdSettings adSettings) {
        // With either id null, no view is created and the client receives no callback.
        if (adSettings.getGdtAppId() != null && adSettings.getGdtBannerId() != null) {
            bannerView = new BannerView(activity, ADSize.BANNER, adSettings.getGdtAppId(), adSettings.getGdtBannerId());
            bannerView.setRefresh(40);
            // Both a load and a failure reach the client, which can then fall back.
            bannerView.setADListener(new AbstractBannerADListener() {
                @Override
                public void onNoAD(int errorCode) {
                    Log.i("AD_DEMO", "BannerNoAD，eCode=" + errorCode);
                    if (client != null) {
                        client.didBannerLoadFailed();
                    }
                }

                @Override
                public void onADReceiv() {
                    Log.i("AD_DEMO", "ONBannerReceive");
                    if (client != null) {
                        client.didBannerReady(bannerView);
                    }
                }
            });
            // The listener is registered before loadAD, so an early result is not missed; the view
            // is then attached in the same call.
            bannerView.loadAD();
            ViewGroup.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((RelativeLayout.LayoutParams) lp).addRule(RelativeLayout.CENTER_HORIZONTAL);
            bannerView.setLayoutParams(lp);
            adContainerView.addView(bannerView);
        }
    }

    private class KKBannerAdListener extends AbstractBannerADListener {

        @Override
        public void onNoAD(int errorCode) {

        }

        @Override
        public void onADReceiv() {
            if (client != null) {
                client.didBannerReady(bannerView);
            }
        }
    }

}
