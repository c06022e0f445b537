/*
 * Extends the inherited ad settings with six more ids for further networks and placements. Each id
 * is written through its own setter, and no getter for them is declared here. ConfigBuilder is one
 * caller, and it fills in the app id.
 */
package cn.valleria.kkcore.ad;

import cn.valleria.ad.KKAdSettings;

/**
 * The ad networks' app and placement ids: the older settings plus the networks and placements
 * added since.
 */
public class AdConfig extends KKAdSettings {
    /**
     * Set by ConfigBuilder.setAppId. Because it is private, only code in this class can read it.
     */
    private String appId;
    private String baiduSplashId;
    private String gdtInterstitialId;
    private String xmAppId;
    private String xmBannerId;
    private String xmSplashId;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBaiduSplashId(String baiduSplashId) {
        this.baiduSplashId = baiduSplashId;
    }

    public void setGdtInterstitialId(String gdtInterstitialId) {
        this.gdtInterstitialId = gdtInterstitialId;
    }

    public void setXmAppId(String xmAppId) {
        this.xmAppId = xmAppId;
    }

    public void setXmBannerId(String xmBannerId) {
        this.xmBannerId = xmBannerId;
    }

    public void setXmSplashId(String xmSplashId) {
        this.xmSplashId = xmSplashId;
    }
}
