/*
 * Shows a splash ad chosen from the "AdSplashRates" online parameter, then continues to
 * sMainActivityClass. The layout and the ad container are looked up by resource name ("splash",
 * "adsRl") in the host app's package, so the host must provide both. When no agent is created or
 * loading throws, jump2MainActivity runs at once. Otherwise the activity does not finish by
 * itself: the agent receives the main class and the pause/resume calls. The Back and Home keys are
 * consumed while it is shown.
 */
package cn.valleria.ad;

import static cn.valleria.ad.KKAdConstants.AD_AGENT_KEY_BAIDU;
import static cn.valleria.ad.KKAdConstants.AD_AGENT_KEY_GDT;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import cn.valleria.ad.splash.SplashAgent;

import com.umeng.onlineconfig.OnlineConfigAgent;

public class KKSplashActivity extends Activity {

	/**
	 * Must be set before this activity starts; it is the startActivity target and is also handed
	 * to the agent.
	 */
	public static Class sMainActivityClass;

	public static final String INTENT_SHOULD_START_MAIN_ACTIVITY = "INTENT_SHOULD_START_MAIN_ACTIVITY";

	private boolean shouldStartMainActivity = true;

	private SplashAgent splashAgent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final String packageName = getApplicationContext().getPackageName();
		final int splashID = getResources().getIdentifier("splash", "layout",
				packageName);

		setContentView(splashID);

		// Defaults to true; with false, the splash only finishes, which returns to whatever
		// started it.
		shouldStartMainActivity = getIntent()
				.getBooleanExtra(INTENT_SHOULD_START_MAIN_ACTIVITY, true);

		showSplash();
	}

	// Admob=50;Baidu=40;Gdt=10
	private void showSplash() {

		String value = OnlineConfigAgent.getInstance().getConfigParams(this,
				"AdSplashRates");

		// With no configuration, gdt is used.
		if (value == null || value.length() == 0) {
			loadSplashAdByAgentKey(AD_AGENT_KEY_GDT);
			return;
		}

		int x = (int) (Math.random() * 100);
		String[] texts = value.trim().split(";");
		for (String s : texts) {
			// Admob=50
			String[] kv = s.split("=");

			// An entry whose rate is not a number is skipped, as a malformed one is.
			if (kv.length == 2 && kv[1].trim().matches("\\d+")) {
				String key = kv[0].trim();
				Integer rate = Integer.parseInt(kv[1].trim());
				// Example: "Baidu=60;Gdt=40" with x=70 leaves 10 after Baidu, and 10<40 selects
				// gdt.
				if (x < rate) {
					loadSplashAdByAgentKey(key);
					break;
				}
				x = x - rate;
			}
		}
		// splashAgent is still null if no entry was hit or the key was neither baidu nor gdt (for
		// example admob), so the app moves on without an ad.
		if (splashAgent == null) {
			jump2MainActivity();
		}
	}

	private void jump2MainActivity() {
		if (shouldStartMainActivity) {
			startActivity(new Intent(this, sMainActivityClass));
		}
		finish();
	}

	private void loadSplashAdByAgentKey(String agentKey) {
		final String appPackageName = getApplicationContext().getPackageName();
		final int adsContainerViewId = getResources().getIdentifier("adsRl",
				"id", appPackageName);
		/*
		 * 装广告的Parent View，实现为RelativeLayout。
		 */
		RelativeLayout adsParent = (RelativeLayout) this
				.findViewById(adsContainerViewId);

		String className = null;
		String pkgName = SplashAgent.class.getPackage().getName();

		if (agentKey.equalsIgnoreCase(AD_AGENT_KEY_BAIDU)) {
			className = pkgName + ".BaiduSplashAgent";
		} else if (agentKey.equalsIgnoreCase(AD_AGENT_KEY_GDT)) {
			className = pkgName + ".GDTSplashAgent";
		}

		if (className != null) {
			try {
				Class<?> clz = Class.forName(className);
				splashAgent = (SplashAgent) clz.newInstance();
				// The main class is passed only when the main activity should be started
				// afterwards.
				if (shouldStartMainActivity) {
					splashAgent.setMainActivityClass(sMainActivityClass);
				}
				splashAgent.loadAd(this, adsParent);
			} catch (Exception e) {

				// Any exception, including one from loadAd, skips the ad and moves on.
				jump2MainActivity();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// splashAgent is null when no agent was created.
		if (splashAgent != null) {
			splashAgent.onActivityPause();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (splashAgent != null) {
			splashAgent.onActivityResume();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes these keys, so the splash cannot be dismissed by them.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

}
