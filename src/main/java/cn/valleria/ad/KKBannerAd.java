/*
 * Picks one banner network at random, weighted by the "BannerRates" online parameter, and loads it
 * into the given container through a BannerAgent created by reflection. If nothing shows, it
 * switches once to another network. showAdBanner fills availableAgentNames and calls
 * showAdbannerByKey, which records currentAgentName and schedules validateLoadingResult 20 seconds
 * later. A failure callback runs the same check at once. didBannerReady keeps only the first ad
 * view and tells the client, hasValidatedLoadingResult allows one switch per instance, and
 * destroyAd cancels the pending check.
 */
package cn.valleria.ad;

import static cn.valleria.ad.KKAdConstants.AD_AGENT_KEY_ADMOB;
import static cn.valleria.ad.KKAdConstants.AD_AGENT_KEY_BAIDU;
import static cn.valleria.ad.KKAdConstants.AD_AGENT_KEY_DOMOB;
import static cn.valleria.ad.KKAdConstants.AD_AGENT_KEY_GDT;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import cn.valleria.ad.banner.BannerAgent;

import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线参数控制的{@link BannerAgent}的封装实现。
 */
public class KKBannerAd implements BannerAgent.BannerAgentClient {

	private Activity activity;

	private KKAdSettings adSettings;

	private ViewGroup adBannerContainerGroupView;

	private BannerAgent bannerAgent;

	/**
	 * Public and mutable, so callers can choose the network used when no rates are configured; a
	 * null value falls back to admob.
	 */
	public static String DEFAULT_AGENT_KEY = AD_AGENT_KEY_ADMOB;

	/**
	 * Set by the first didBannerReady; once it is non-null, validateLoadingResult returns at once
	 * and later ready views are ignored.
	 */
	private View currentAdView;

	private String currentAgentName;

	private KKBannerAdClient client;

	/*
	 * 延时20秒钟对没有加载广告成功的结果进行检测，对没有加载成功的则自动触发备选广告加载。
	 */
	private static final int VALIDATE_LOADING_RESULT_DELAY_INTERVAL = 20000;

	private boolean hasValidatedLoadingResult = false;

	/**
	 * Holds the networks with a positive rate, in config order, or the fixed admob/baidu/gdt list;
	 * the fallback takes the entry after the current one and wraps around.
	 */
	private List<String> availableAgentNames = new ArrayList<String>(4);

	/**
	 * new Handler() binds to the Looper of the thread that builds this object, so the delayed
	 * check runs on that thread.
	 */
	private Handler handler = new Handler();

	private Runnable runnable = new Runnable() {

		@Override
		public void run() {
			validateLoadingResult();
		}

	};

	public KKBannerAd(Activity activity,
			ViewGroup adBannerContainerGroupView, KKAdSettings adSettings) {
		this.activity = activity;
		this.adBannerContainerGroupView = adBannerContainerGroupView;
		this.adSettings = adSettings;
	}

	/*
	 * 检测加载结果，如果没有加载成功，则自动切换备选广告。
	 */
	private void validateLoadingResult() {
		if (currentAdView != null || hasValidatedLoadingResult) {
			return;
		}

		// indexOf is case-sensitive; a current key that is missing from the list (for example a
		// custom DEFAULT_AGENT_KEY) gives -1, and then no fallback happens. Example: [admob,
		// baidu, gdt] with gdt current gives (2+1)%3 = 0, so admob; with a single entry the same
		// network reloads.
		int currentIndex = availableAgentNames.indexOf(currentAgentName);
		if (currentIndex != -1) {
			int nextIndex = currentIndex + 1;
			nextIndex %= availableAgentNames.size();

			String nextAgentName = availableAgentNames.get(nextIndex);
			showAdbannerByKey(nextAgentName);
			// showAdbannerByKey has just posted another delayed check; this flag makes that later
			// check return early.
			hasValidatedLoadingResult = true;
		}

	}

	public KKBannerAdClient getClient() {
		return client;
	}

	public void setClient(KKBannerAdClient client) {
		this.client = client;
	}

	/**
	 * 释放资源。
	 */
	public void destroyAd() {
		// Only cancels the pending delayed check.
		handler.removeCallbacks(runnable);
	}

	/**
	 * 请求广告数据。
	 */
	public void showAdBanner() {
		// Worked draw: "Admob=50;Baidu=40;Gdt=10" with x=73 skips Admob (x becomes 23) and hits
		// Baidu (23<40); the loop continues, so Gdt still joins the fallback list. If the rates
		// add up to less than 100, a draw can miss every entry, and then nothing loads and no
		// check is scheduled.
		String value = OnlineConfigAgent.getInstance().getConfigParams(activity,
				"BannerRates");

		if (value == null || value.length() == 0) {
			showAdbannerByKey((DEFAULT_AGENT_KEY != null) ? DEFAULT_AGENT_KEY
					: AD_AGENT_KEY_ADMOB);

			availableAgentNames.clear();
			availableAgentNames.add(AD_AGENT_KEY_ADMOB);
			availableAgentNames.add(AD_AGENT_KEY_BAIDU);
			availableAgentNames.add(AD_AGENT_KEY_GDT);

			return;
		}

		// Admob=50;Baidu=40;Gdt=10
		int x = (int) (Math.random() * 100);
		String[] texts = value.trim().split(";");
		boolean hit = false;
		availableAgentNames.clear();
		for (String s : texts) {
			// Admob=50
			String[] kv = s.split("=");
			// An entry whose rate is not a number is skipped, as a malformed one is.
			if (kv.length == 2 && kv[1].trim().matches("\\d+")) {
				String key = kv[0].trim();
				Integer rate = Integer.parseInt(kv[1].trim());
				// A rate of 0 can never be drawn because x stays non-negative until a hit, and it
				// is kept out of the fallback list.
				if (rate > 0) {
					availableAgentNames.add(key);
				}
				if (!hit && x < rate) {
					showAdbannerByKey(key);
					// 这里我们不跳出循环，记录一下要重试的广告列表。
					hit = true;
				}
				x = x - rate;
			}
		}

	}

	// 由于每个BannerAgent子类的对象构造都是一样的， 只需要替换包名即可。
	private void showAdbannerByKey(String key) {
		// Keys match case-insensitively; an unknown key still overwrites currentAgentName but
		// loads nothing. Reflection needs a public no-argument constructor, and any of the caught
		// failures returns before the check is scheduled.
		String className = null;
		String pkgName = BannerAgent.class.getPackage().getName();

		currentAgentName = key;

		if (key.equalsIgnoreCase(AD_AGENT_KEY_ADMOB)) {
			className = pkgName + ".AdmobBannerAgent";
		} else if (key.equalsIgnoreCase(AD_AGENT_KEY_DOMOB)) {
			className = pkgName + ".DomobBannerAgent";
		} else if (key.equalsIgnoreCase(AD_AGENT_KEY_BAIDU)) {
			className = pkgName + ".BaiduBannerAgent";
		} else if (key.equalsIgnoreCase(AD_AGENT_KEY_GDT)) {
			className = pkgName + ".GDTBannerAgent";
		}

		if (className != null) {

			try {
				Class<?> clz = Class.forName(className);
				bannerAgent = (BannerAgent) clz.newInstance();
				// The client is set before loadAd so that callbacks fired during loading reach
				// this object.
				bannerAgent.setClient(this);
				bannerAgent.loadAd(activity, adBannerContainerGroupView,
						adSettings);
			} catch (ClassNotFoundException e) {
				return;
			} catch (InstantiationException e) {
				return;
			} catch (IllegalAccessException e) {
				return;
			}

			handler.postDelayed(runnable, VALIDATE_LOADING_RESULT_DELAY_INTERVAL);
		}
	}

	@Override
	public void didBannerReady(View adView) {
		// The first ready view wins; a later one, such as the first network finishing after the
		// fallback, is neither made visible nor reported.
		if (currentAdView == null) {
			adView.setVisibility(View.VISIBLE);
			currentAdView = adView;

			if (client != null) {
				client.didBannerShowed(this);
			}
		}
	}

	@Override
	public void didBannerLoadFailed() {
		// A failure triggers the fallback at once instead of waiting for the 20-second check.
		validateLoadingResult();
	}

	public static interface KKBannerAdClient {

		/*
		 * 广告加载成功回调。
		 */
		public void didBannerShowed(KKBannerAd bannerAd);
	}
}
