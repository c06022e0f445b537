package common.lib.kit.app;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import cn.valleria.kkcore.ad.AdConfigManager;
import cn.valleria.kkcore.ad.BannerAdController;

/**
 * Application base: the registered services, the ad configuration and the banner shown at the
 * bottom of the main screen. Members see no ads.
 */
public class AppComponent extends Application {

    private AppConfigStore appConfigStore;
    private AdConfigManager adConfigManager;
    private BannerAdController bannerController;

    public AppConfigStore getAppConfigStore() {
        // Created on first use, so services can be registered before anything else touches the
        // store.
        if (appConfigStore == null) {
            appConfigStore = new AppConfigStore();
        }
        return appConfigStore;
    }

    public AdConfigManager getAdConfigManager() {
        if (adConfigManager == null) {
            adConfigManager = new AdConfigManager(this);
        }
        return adConfigManager;
    }

    /** Null until a banner was first shown. */
    public BannerAdController getBannerController() {
        return bannerController;
    }

    public void showBanner(Activity activity, ViewGroup container) {
        // Members get no banner, and no controller is created for them.
        if (isAdDisabled()) {
            return;
        }
        // One controller for the whole app, reused for every later activity and container.
        if (bannerController == null) {
            bannerController = new BannerAdController(this, getAdConfigManager());
        }
        bannerController.show(activity, container);
    }

    /** Called once the user agreed and granted the permissions; the base has nothing that waits. */
    public void delayedInit() {
    }

    /**
     * The base has no members; subclasses override this.
     */
    public boolean isVip() {
        return false;
    }

    /**
     * Ads follow membership alone, so overriding isVip changes both.
     */
    public boolean isAdDisabled() {
        return isVip();
    }
}
