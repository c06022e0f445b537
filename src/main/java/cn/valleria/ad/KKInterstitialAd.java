/*
 * Chooses admob, baidu or domob from the weighted "InterstitialRates" online parameter and asks
 * that agent to show when ready. The constructor builds all three agents with this object as
 * listener, so any of them can report back. onAdShowing records success, and onAdFailedToLoad
 * triggers one switch between admob and baidu, guarded by hasValidatedLoadingResult. There is no
 * timer; the fallback happens only on a failure callback.
 */
package cn.valleria.ad;

import static cn.valleria.ad.KKAdConstants.AD_AGENT_KEY_ADMOB;
import static cn.valleria.ad.KKAdConstants.AD_AGENT_KEY_BAIDU;
import static cn.valleria.ad.KKAdConstants.AD_AGENT_KEY_DOMOB;

import android.content.Context;

import cn.valleria.ad.interstitial.AdmobInterstitialAgent;
import cn.valleria.ad.interstitial.BaiduInterstitialAgent;
import cn.valleria.ad.interstitial.DomobInterstitialAgent;
import cn.valleria.ad.interstitial.InterstitialAgent;
import cn.valleria.ad.interstitial.InterstitialAgentListener;

import com.umeng.onlineconfig.OnlineConfigAgent;

/**
 * 在线参数控制的{@link InterstitialAgent}的封装实现。
 */
public class KKInterstitialAd implements InterstitialAgentListener {

	private Context context;

	private KKAdSettings adSettings;

	private InterstitialAgent baiduAgent;

	private InterstitialAgent admobAgent;

	private InterstitialAgent domobAgent;

	/**
	 * Set by onAdShowing from whichever agent reports.
	 */
	private boolean hasShowedInterstitial;

	private enum KKInterstitialAdType {
		KKInterstitialAdTypeNone,

		KKInterstitialAdTypeAdmob,

		KKInterstitialAdTypeBaidu,

		KKInterstitialAdTypeDomob
	}

	/**
	 * Records the network last asked to show; validateLoadingResult uses it to choose the
	 * alternative.
	 */
	private KKInterstitialAdType interstitialAdType = KKInterstitialAdType.KKInterstitialAdTypeNone;

	private boolean hasValidatedLoadingResult = false;

	public KKInterstitialAd(Context context, KKAdSettings adSettings) {
		this.context = context;
		this.adSettings = adSettings;

		admobAgent = new AdmobInterstitialAgent(context, adSettings);
		admobAgent.setListener(this);

		baiduAgent = new BaiduInterstitialAgent(context, adSettings);
		baiduAgent.setListener(this);

		domobAgent = new DomobInterstitialAgent(context, adSettings);
		domobAgent.setListener(this);
	}

	private void validateLoadingResult() {
		// Only admob and baidu swap with each other; a domob or None type gets no alternative but
		// still sets the flag. Example: admob fails, baidu is asked and the type becomes baidu,
		// and a later baidu failure returns here.
		if (hasShowedInterstitial || hasValidatedLoadingResult) {
			return;
		}

		if (interstitialAdType == KKInterstitialAdType.KKInterstitialAdTypeAdmob) {
			showBaiduInterstitial();
		} else if (interstitialAdType == KKInterstitialAdType.KKInterstitialAdTypeBaidu) {
			showAdmobInterstitial();
		}

		hasValidatedLoadingResult = true;
	}

	/**
	 * 请求广告数据。
	 */
	public boolean showAdIfNeeded() {

		// Returns true only when a network was asked to show, not when an ad appeared; a missing
		// parameter gives false.
		String value = OnlineConfigAgent.getInstance().getConfigParams(context,
				"InterstitialRates");

		if (value == null || value.length() == 0) {
			return false;
		}

		// Admob=50;Baidu=40;Gdt=10
		int x = (int) (Math.random() * 100);
		String[] texts = value.trim().split(";");
		for (String s : texts) {
			// Admob=50
			String[] kv = s.split("=");

			// An entry whose rate is not a number is skipped, as a malformed one is.
			if (kv.length == 2 && kv[1].trim().matches("\\d+")) {
				String key = kv[0].trim();
				Integer rate = Integer.parseInt(kv[1].trim());
				// Example: "Admob=50;Baidu=40" with x=95 leaves 45, then 45 is not below 40, so
				// nothing is chosen and the method returns false.
				if (x < rate) {
					showInterstitialByKey(key);
					return true;
				}
				x = x - rate;
			}
		}
		return false;
	}

	/**
	 * Keys other than these three, such as gdt, are ignored and leave interstitialAdType
	 * unchanged.
	 */
	private void showInterstitialByKey(String key) {
		if (key.equalsIgnoreCase(AD_AGENT_KEY_ADMOB)) {
			showAdmobInterstitial();
		} else if (key.equalsIgnoreCase(AD_AGENT_KEY_DOMOB)) {
			showDomobInterstitial();
		} else if (key.equalsIgnoreCase(AD_AGENT_KEY_BAIDU)) {
			showBaiduInterstitial();
		}
	}

	private void showAdmobInterstitial() {
		admobAgent.showInterstitialWhenReady();
		interstitialAdType = KKInterstitialAdType.KKInterstitialAdTypeAdmob;
	}

	private void showBaiduInterstitial() {
		baiduAgent.showInterstitialWhenReady();
		interstitialAdType = KKInterstitialAdType.KKInterstitialAdTypeBaidu;
	}

	private void showDomobInterstitial() {
		domobAgent.showInterstitialWhenReady();
		interstitialAdType = KKInterstitialAdType.KKInterstitialAdTypeDomob;
	}

	@Override
	public void onAdShowing() {
		hasShowedInterstitial = true;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		validateLoadingResult();
	}
}
