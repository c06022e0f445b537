/*
 * Holds the ad unit and app identifiers for each network in plain String fields with a getter and
 * setter each, and no checks, so an unset field stays null. KKBannerAd hands the whole object to
 * BannerAgent.loadAd, and KKInterstitialAd passes it to each interstitial agent's constructor.
 */
package cn.valleria.ad;

/**
 * Android Ad 广告配置信息描述。
 *
 */
public class KKAdSettings {

	/**
	 * Baidu and gdt keep an app id next to their unit ids, while Admob has only unit ids; no Domob
	 * identifiers are held here.
	 */
	private String baiduAppId;

	private String baiduBannerId;

	private String baiduInterstitialId;

	private String admobBannerId;

	private String admobInterstitialId;

	private String gdtAppId;

	private String gdtBannerId;

	private String gdtSplashId;

	public String getAdmobBannerId() {
		return admobBannerId;
	}

	public void setAdmobBannerId(String admobBannerId) {
		this.admobBannerId = admobBannerId;
	}

	public String getAdmobInterstitialId() {
		return admobInterstitialId;
	}

	public void setAdmobInterstitialId(String admobInterstitialId) {
		this.admobInterstitialId = admobInterstitialId;
	}

	public String getBaiduAppId() {
		return baiduAppId;
	}

	public void setBaiduAppId(String baiduAppId) {
		this.baiduAppId = baiduAppId;
	}

	public String getBaiduBannerId() {
		return baiduBannerId;
	}

	public void setBaiduBannerId(String baiduBannerId) {
		this.baiduBannerId = baiduBannerId;
	}

	public String getBaiduInterstitialId() {
		return baiduInterstitialId;
	}

	public void setBaiduInterstitialId(String baiduInterstitialId) {
		this.baiduInterstitialId = baiduInterstitialId;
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

	public String getGdtSplashId() {
		return gdtSplashId;
	}

	public void setGdtSplashId(String gdtSplashId) {
		this.gdtSplashId = gdtSplashId;
	}

}
