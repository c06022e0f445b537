/*
 * Keeps the ad agents by name and builds the shared AdConfig of ad ids once. Each id comes from
 * the online parameter "AdIds" when that parameter holds it, and from a string resource otherwise.
 * BannerAdController, InterstitialAdManager and KKSplashActivity look agents up here and pass
 * getConfig's result to the ads they create.
 */
package cn.valleria.kkcore.ad;

import android.content.Context;

import cn.valleria.kkcore.ad.provider.AdProvider;
import cn.valleria.kkcore.util.ResourceUtils;

import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告配置
 */
@SuppressWarnings({"WeakerAccess", "SpellCheckingInspection"})
public class AdConfigManager {
    private Map<String, AdAgent> agents = new HashMap<>(5);
    private AdConfig config;
    private Context context;

    public AdConfigManager(Context context) {
        this.context = context;
    }

    // Returns the JSON value for key. When json is null or lacks the key (getString then throws
    // JSONException), it returns the string resource named by resId instead.
    private String getConfigString(JSONObject json, String key, String resId) {
        String v = null;
        if (json != null) {
            try {
                v = json.getString(key);
            } catch (JSONException e) {
            }
        }

        if (v == null) {
            v = ResourceUtils.getString(context, resId);
        }
        return v;
    }

    public AdConfig getConfig() {
        // Built on the first call and cached, so later changes to the online parameter are not
        // picked up by this instance.
        if (config == null) {
            config = new AdConfig();

            JSONObject json = null;
            String cfg = OnlineConfigAgent.getInstance().getConfigParams(context, "AdIds");
            // A missing or unparsable parameter leaves json null, so every id comes from
            // resources.
            if (cfg != null) {
                try {
                    json = new JSONObject(cfg);
                } catch (JSONException e) {
                }
            }

            config.setAdmobBannerId(getConfigString(json, "AdmobBannerId", "ads_google_banner_id"));
            config.setAdmobInterstitialId(getConfigString(json, "AdmobInterstitialId", "ads_google_interstitial_id"));

            config.setBaiduAppId(getConfigString(json, "BaiduAppId", "ads_baidu_app_id"));
            config.setBaiduBannerId(getConfigString(json, "BaiduBannerId", "ads_baidu_banner_place_id"));
            config.setBaiduInterstitialId(getConfigString(json, "BaiduInterstitialId", "ads_baidu_interstitial_place_id"));
            config.setBaiduSplashId(getConfigString(json, "BaiduSplashId", "ads_baidu_splash_place_id"));

            config.setGdtAppId(getConfigString(json, "GDTAppId", "ads_gdt_app_id"));
            config.setGdtBannerId(getConfigString(json, "GDTBannerId", "ads_gdt_banner_id"));
            config.setGdtInterstitialId(getConfigString(json, "GDTInterstitialId", "ads_gdt_interstitial_id"));
            config.setGdtSplashId(getConfigString(json, "GDTSplashId", "ads_gdt_splash_id"));

            config.setXmAppId(getConfigString(json, "XmAppId", "ads_xm_app_id"));
            config.setXmBannerId(getConfigString(json, "XmBannerId", "ads_xm_banner_id"));
            config.setXmSplashId(getConfigString(json, "XmSplashId", "ads_xm_splash_id"));
        }
        return config;
    }

    public AdAgent getAgent(String name) {
        return agents.get(name);
    }

    // Ignores null agents and null names; a later agent with the same name replaces the earlier
    // one. Lookups are case-sensitive, and the banner and splash code lower-case names first, so
    // agents should use lower-case names.
    public void registerAgent(AdAgent agent) {
        if (agent != null && agent.getName() != null) {
            agents.put(agent.getName(), agent);
        }
    }

    public ConfigBuilder getConfigBuilder() {
        return new ConfigBuilder(getConfig());
    }

    /** Registers the provider's agents. */
    public void setAdProvider(AdProvider provider) {
        for (AdAgent agent : provider.getAgents()) {
            registerAgent(agent);
        }
    }
}
