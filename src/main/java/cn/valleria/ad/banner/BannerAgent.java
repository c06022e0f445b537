/*
 * Base class for banner agents: a subclass loads a banner into a container and reports the result
 * to an optional client. The client is read when each callback fires, so one set after loadAd but
 * before the result still receives it; while it is null, results are dropped.
 */
package cn.valleria.ad.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.valleria.ad.KKAdSettings;

public abstract class BannerAgent {

    protected BannerAgentClient client;

    public void setClient(BannerAgentClient client) {
        this.client = client;
    }

    public abstract void loadAd(Activity activity, ViewGroup adContainerView, KKAdSettings adSettings);

    public interface BannerAgentClient {

        public void didBannerReady(View bannerView);

        public void didBannerLoadFailed();
    }
}
