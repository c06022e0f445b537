/*
 * Builds a Google Mobile Ads banner, starts loading it and adds it, hidden, to the caller's
 * container. A successful load hands the view to the client and a failure notifies it, so the
 * client decides whether to show the banner.
 */
package cn.valleria.ad.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.valleria.ad.KKAdSettings;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdmobBannerAgent extends BannerAgent {

    private AdView adView;

    @Override
    public void loadAd(Activity activity, ViewGroup adContainerView, KKAdSettings adSettings) {
        // Each call creates a fresh AdView and overwrites the field, and the listener reads that
        // field, so it reports the most recently created view.
        adView = new AdView(activity);
        adView.setAdUnitId(adSettings.getAdmobBannerId());
        adView.setAdSize(AdSize.BANNER);
        // The banner stays hidden because this class never makes it visible; the client does that
        // after didBannerReady.
        adView.setVisibility(View.GONE);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (client != null) {
                    client.didBannerReady(adView);
                }
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (client != null) {
                    client.didBannerLoadFailed();
                }
                super.onAdFailedToLoad(errorCode);
            }
        });
        // The CENTER_HORIZONTAL rule centers the wrap-content banner when the container is a
        // RelativeLayout.
        ViewGroup.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((RelativeLayout.LayoutParams) lp).addRule(RelativeLayout.CENTER_HORIZONTAL);
        adView.setLayoutParams(lp);
        adView.setVisibility(View.GONE);

        adContainerView.addView(adView);
    }
}
