/*
 * Creates a com.baidu.mobads banner only when both the app id and the banner id are set, and adds
 * it hidden and centered to the container. Readiness reaches the client on onAdShow rather than
 * onAdReady, and failures go through didBannerLoadFailed. The click, switch and close callbacks do
 * nothing.
 */
package cn.valleria.ad.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.valleria.ad.KKAdSettings;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import org.json.JSONObject;

public class BaiduBannerAgent extends BannerAgent {

    private AdView adView;

    @Override
    public void loadAd(Activity activity, ViewGroup adContainerView, KKAdSettings adSettings) {
        // If either id is null, no view is added and the client gets no callback, so a caller
        // waiting on one keeps waiting.
        if (adSettings.getBaiduAppId() != null && adSettings.getBaiduBannerId() != null) {
            // The app id is set with the static setAppSid before the view is built, because the
            // constructor takes only the banner id.
            AdView.setAppSid(activity, adSettings.getBaiduAppId());
            adView = new AdView(activity, adSettings.getBaiduBannerId());
            adView.setListener(new AdViewListener() {
                @Override
                public void onAdReady(AdView adView) {

                }

                @Override
                public void onAdShow(JSONObject jsonObject) {
                    if (client != null) {
                        // The outer field is passed, which is the same view added to the container
                        // below.
                        client.didBannerReady(BaiduBannerAgent.this.adView);
                    }
                }

                @Override
                public void onAdClick(JSONObject jsonObject) {

                }

                @Override
                public void onAdFailed(String reason) {
                    if (client != null) {
                        client.didBannerLoadFailed();
                    }
                }

                @Override
                public void onAdSwitch() {

                }

                @Override
                public void onAdClose(JSONObject jsonObject) {

                }
            });
            ViewGroup.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((RelativeLayout.LayoutParams) lp).addRule(RelativeLayout.CENTER_HORIZONTAL);
            adView.setLayoutParams(lp);
            // The banner stays hidden until the client acts on didBannerReady.
            adView.setVisibility(View.GONE);

            adContainerView.addView(adView);
        }
    }
}
