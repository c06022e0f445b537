/*
 * Shows a splash ad at start-up, then opens mainActivityClass unless the intent extra
 * "INTENT_SHOULD_START_MAIN_ACTIVITY" is false. onCreate puts the app icon on screen and checks
 * shouldShowSplash. It then either picks an agent by the online "AdSplashRates" weights or goes
 * straight to jumpToMain. A shown ad reports through the SplashAd.Listener callbacks, and its
 * dismissal stores the time that keeps the next splash away for 90 seconds. The application must
 * be an AppComponent, which supplies the AdConfigManager.
 */
package cn.valleria.kkcore.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.valleria.kkcore.R;
import cn.valleria.kkcore.ad.view.SplashAd;
import common.lib.kit.app.AppComponent;

import com.blankj.utilcode.util.AppUtils;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;

/**
 * 开屏广告
 */
@SuppressWarnings({"WeakerAccess", "SpellCheckingInspection"})
public class KKSplashActivity extends Activity implements SplashAd.Listener {

    /**
     * 跳转到的主Activity
     */
    public static Class mainActivityClass;
    /**
     * 优先使用的开屏广告
     */
    public static String overrideAgentName;
    /**
     * 默认用于开屏的广告
     */
    public static String defaultAgentName = "gdt";

    // Always finishes this activity; main is started only when the caller asked for it, otherwise
    // control returns to the caller.
    private void jumpToMain(String msg) {
        Log.d("KKSplashActivity", "jump 2 main:" + msg);
        if (shouldStartMain) {
            Intent intent = new Intent(this, mainActivityClass);
            startActivity(intent);
        }
        finish();
    }

    // Kept in this activity's own preferences. The value is 0 before any splash has been
    // dismissed, so the first check always passes the time limit.
    private long getLatestSplashTime() {
        return getPreferences(Context.MODE_PRIVATE).getLong("LatestSplashTime", 0);
    }

    private void loadSplashAgent(String agentName) {
        String useName;
        // A non-empty overrideAgentName replaces the drawn name, and the name is lower-cased for
        // lookup.
        if (overrideAgentName != null && overrideAgentName.length() > 0) {
            useName = overrideAgentName;
        } else {
            useName = agentName;
        }

        final AdConfigManager adConfigs = ((AppComponent)getApplicationContext()).getAdConfigManager();
        AdAgent agent = adConfigs.getAgent(useName.toLowerCase());
        if (agent != null) {
            splashAgent = agent.createSplashAd();
            if (splashAgent != null) {
                Log.d("KKSplashActivity", "agent name=" + splashAgent.getClass().getSimpleName());
                if (shouldStartMain) {
                    // mainActivityClass must be set before this activity starts; the ad is handed
                    // it only when main should be started.
                    splashAgent.setMainActivityClass(mainActivityClass);
                }
                Context ctx = getApplicationContext();
                // The container is found by the resource name "adsRl" in the app's package.
                RelativeLayout container = (RelativeLayout)findViewById(getResources().getIdentifier(
                        "adsRl", "id", ctx.getPackageName()));
                AppComponent myApp = (AppComponent)getApplication();
                splashAgent.setListener(this);
                splashAgent.show(this, container, myApp.getAdConfigManager().getConfig());
            }
        }

        // No agent, or an agent without a splash ad, goes straight on to main.
        if (splashAgent == null) {
            jumpToMain("splash agent is null 2.");
        }
    }

    private void saveSplashTime() {
        Date now = new Date();
        long currentTime = now.getTime();
        SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("LatestSplashTime", currentTime);
        editor.apply();
    }

    private boolean shouldShowSplash() {
        AppComponent m = (AppComponent) getApplication();
        if (m.isAdDisabled()) {
            return false;
        }

        long latestShowDate = getLatestSplashTime();
        Date now = new Date();
        long duration = now.getTime() - latestShowDate;
        // Fewer than 90 seconds since the last dismissed splash: skip it.
        if (duration < 90000) {
            return false;
        }

        // An override agent skips the manufacturer check below.
        if (!TextUtils.isEmpty(overrideAgentName)) {
            return true;
        }

        String cfg = OnlineConfigAgent.getInstance().getConfigParams(this, "IgnoreSplashManufactures");
        if (!TextUtils.isEmpty(cfg)) {
            // Entries are compared as written, without trimming or lower-casing, against the
            // lower-cased manufacturer. The list must therefore be lower-case with no spaces, e.g.
            // "a,b".
            HashSet<String> set = new HashSet<>(Arrays.asList(cfg.split(",")));
            return !set.contains(Build.MANUFACTURER.toLowerCase());
        }
        return true;
    }

    /**
     * 根据概率读配置，并加载Splash
     */
    private void showSplashByRates() {
        String cfg = OnlineConfigAgent.getInstance().getConfigParams(this, "AdSplashRates");
        if (cfg == null || cfg.length() == 0) {
            loadSplashAgent(defaultAgentName);
            return;
        }

        // Weighted pick as in the banner code. With "a=70;b=30" and r = 85, 85 is not below 70, so
        // r becomes 15, which is below 30, and b loads.
        int r = (int)(Math.random() * 100);
        String[] params = cfg.trim().split(";");
        for (String p: params) {
            String[] nameRate = p.split("=");
            // Malformed entries and rates that are not numbers are skipped; names and rates may
            // have spaces around them.
            if (nameRate.length != 2 || !nameRate[1].trim().matches("\\d+")) {
                continue;
            }
            String name = nameRate[0].trim();
            Integer rate = Integer.parseInt(nameRate[1].trim());
            if (r < rate) {
                // loadSplashAgent goes on to main itself when the agent has no splash.
                loadSplashAgent(name);
                return;
            }
            else {
                r -= rate;
            }
        }

        // Reached only when no entry was drawn, e.g. rates totalling under 100, so splashAgent is
        // still null.
        if (splashAgent == null) {
            jumpToMain("splash agent is null");
        }
    }

    // 禁用返回键和Home键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }
        else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private SplashAd splashAgent;
    // Read from the intent in onCreate; true unless the caller passes false.
    private boolean shouldStartMain = true;

    @Override
    public void onAdDismissed() {
        // Only a dismissed splash starts the 90-second pause; the activity neither finishes nor
        // starts main here.
        saveSplashTime();
    }

    @Override
    public void onAdShown() {
    }

    // Neither onAdShown nor onAdFailed starts main or finishes this activity.
    @Override
    public void onAdFailed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        ImageView splash = findViewById(R.id.splashImageView);

        Drawable appIcon = AppUtils.getAppIcon();
        splash.setImageDrawable(appIcon);

        shouldStartMain = getIntent().getBooleanExtra("INTENT_SHOULD_START_MAIN_ACTIVITY", true);
        boolean showSplash = shouldShowSplash();
        Log.d("KKSplashActivity", "should show splash=" + showSplash);
        if (showSplash) {
            showSplashByRates();
        }
        else {
            jumpToMain("showAd is false");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the activity lifecycle to the splash ad once one exists.
        if (splashAgent != null) {
            splashAgent.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (splashAgent != null) {
            splashAgent.onPause();
        }
    }
}
