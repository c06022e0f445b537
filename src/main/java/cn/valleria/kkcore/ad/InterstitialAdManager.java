/*
 * Creates one interstitial ad from each of the "admob" and "baidu" agents at construction. It
 * shows one of them when showByRates draws it from the online "InterstitialRates" weights. The ads
 * are built once with the shared AdConfig and report back to this object as their listener.
 */
package cn.valleria.kkcore.ad;

import android.content.Context;

import cn.valleria.kkcore.ad.interstitial.InterstitialAd;
import cn.valleria.kkcore.ad.interstitial.InterstitialAdListener;

import com.umeng.onlineconfig.OnlineConfigAgent;

/**
 * 插屏广告管理者
 */
@SuppressWarnings({"WeakerAccess", "SpellCheckingInspection"})
public class InterstitialAdManager implements InterstitialAdListener {

    private enum InterstitialAdType {
        KKInterstitialAdTypeNone, KKInterstitialAdTypeAdmob, KKInterstitialAdTypeBaidu
    }

    private AdConfigManager adConfigManager;
    private InterstitialAd admobAd;
    private InterstitialAd baiduAd;
    private Context context;

    public InterstitialAdManager(Context context, AdConfigManager adConfigManager) {
        InterstitialAdType interstitialAdType = InterstitialAdType.KKInterstitialAdTypeNone;
        this.context = context;
        this.adConfigManager = adConfigManager;
        // Agents must be registered before this constructor runs; an agent missing at that point
        // gets no ad for the manager's lifetime.
        final AdConfig config = adConfigManager.getConfig();

        AdAgent agent = adConfigManager.getAgent("admob");
        if (agent != null) {
            InterstitialAd ad = admobAd = agent.createInterstitialAd(context, config);
            if (ad != null) {
                ad.setListener(this);
                interstitialAdType = InterstitialAdType.KKInterstitialAdTypeAdmob;
            }
        }

        agent = adConfigManager.getAgent("baidu");
        if (agent != null) {
            InterstitialAd ad = baiduAd = agent.createInterstitialAd(context, config);
            if (ad != null) {
                ad.setListener(this);
                interstitialAdType = InterstitialAdType.KKInterstitialAdTypeBaidu;
            }
        }
    }

    private void showAdmob() {
        if (admobAd != null) {
            admobAd.show();
        }
    }

    private void showBaidu() {
        if (baiduAd != null) {
            baiduAd.show();
        }
    }

    private void showAgent(final String name) {
        // Names match ignoring case; any other name shows nothing.
        if (name.equalsIgnoreCase("admob")) {
            showAdmob();
        }
        else if (name.equalsIgnoreCase("baidu")) {
            showBaidu();
        }
    }

    /**
     * 根据概率显示广告
     *
     * @return 是否选中了广告
     */
    public boolean showByRates() {
        // No weights means no interstitial and a false result.
        String cfg = OnlineConfigAgent.getInstance().getConfigParams(context, "InterstitialRates");
        if (cfg == null || cfg.length() == 0) {
            return false;
        }

        // Same weighted pick as the banner. With "admob=30;baidu=30" and r = 70, r drops to 40 and
        // then 10, so no entry is drawn and false is returned; this happens for 40 of every 100
        // draws with these weights.
        int r = (int)(Math.random() * 100);
        String[] params = cfg.trim().split(";");
        for (String p: params) {
            String[] nameRate = p.split("=");
            // An entry that is malformed or whose rate is not a number is skipped.
            if (nameRate.length != 2 || !nameRate[1].trim().matches("\\d+")) {
                continue;
            }
            String name = nameRate[0].trim();
            Integer rate = Integer.parseInt(nameRate[1].trim());
            if (r < rate) {
                showAgent(name);
                // True once an entry is drawn, even when its ad is null or its name unknown and
                // nothing appears.
                return true;
            }
            else {
                r -= rate;
            }
        }
        return false;
    }
}
