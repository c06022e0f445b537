package cn.valleria.kkcore.ad;

/**
 * The ad networks' app and placement ids.
 */
public class AdConfig {
    private String appId;
    private String admobBannerId;
    private String admobInterstitialId;
    private String baiduAppId;
    private String baiduBannerId;
    private String baiduInterstitialId;
    private String baiduSplashId;
    private String gdtAppId;
    private String gdtBannerId;
    private String gdtInterstitialId;
    private String gdtSplashId;
    private String xmAppId;
    private String xmBannerId;
    private String xmSplashId;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAdmobBannerId(String admobBannerId) {
        this.admobBannerId = admobBannerId;
    }

    public void setAdmobInterstitialId(String admobInterstitialId) {
        this.admobInterstitialId = admobInterstitialId;
    }

    public void setBaiduAppId(String baiduAppId) {
        this.baiduAppId = baiduAppId;
    }

    public void setBaiduBannerId(String baiduBannerId) {
        this.baiduBannerId = baiduBannerId;
    }

    public void setBaiduInterstitialId(String baiduInterstitialId) {
        this.baiduInterstitialId = baiduInterstitialId;
    }

    public void setBaiduSplashId(String baiduSplashId) {
        this.baiduSplashId = baiduSplashId;
    }

    public String getGdtAppId() {
        return gdtAppId;
    }

    public void setGdtAppId(String gdtAppId) {
        this.gdtAppId = gdtAppId;
    }

    public String getGdtBannerId() {
        return gdtBannerId;
    }

    public void setGdtBannerId(String gdtBannerId) {
        this.gdtBannerId = gdtBannerId;
    }

    public void setGdtInterstitialId(String gdtInterstitialId) {
        this.gdtInterstitialId = gdtInterstitialId;
    }

    public String getGdtSplashId() {
        return gdtSplashId;
    }

    public void setGdtSplashId(String gdtSplashId) {
        this.gdtSplashId = gdtSplashId;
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
