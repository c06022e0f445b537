/*
 * Loads one banner and keeps it in whichever container show() was last given. The first show()
 * picks an agent by the online "BannerRates" weights. If no banner has arrived, a Handler task
 * later tries one other agent from agentOrder, and onAdLoaded keeps the first banner and attaches
 * it. removeBanner, also run on close, clears everything through reset() and blocks show() for 80
 * seconds, after which a fresh pick starts.
 */
package cn.valleria.kkcore.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import cn.valleria.kkcore.ad.view.BannerAd;

import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 横幅广告加载
 */
@SuppressWarnings({"WeakerAccess", "SpellCheckingInspection"})
public class BannerAdController implements BannerAd.Listener {

    /**
     * Banner广告回调。加载完成后，被调用。
     */
    public interface BannerListener {
        void onBannerLoaded(BannerAdController controller);
    }

    /**
     * 默认的Banner广告
     */
    public static String defaultBannerAgent = "admob";

    private AdConfigManager adConfigManager;
    private BannerAd currentAd;
    private String currentAgentName;
    private String preferredAgentName;
    private View bannerView;
    private BannerListener bannerListener;
    private Activity activity;
    private ViewGroup container;
    private Context context;
    private boolean fallbackTried = false;
    // Fallback candidates in config order, lower-cased, rebuilt on each pick.
    private List<String> agentOrder = new ArrayList<>(4);
    // Uses the looper of the thread that builds the controller; the fallback task runs there.
    private Handler handler = new Handler();
    private Date closedTime;

    @Override
    public void onAdLoaded(View ad) {
        // Only the first banner is kept; later loads are ignored until reset() clears bannerView.
        if (bannerView != null) {
            return;
        }

        ad.setVisibility(View.VISIBLE);
        bannerView = ad;
        if (container != null) {
            show(activity, container);
        }

        if (bannerListener != null) {
            bannerListener.onBannerLoaded(this);
        }
    }

    private void pickAgentByRates() {
        String cfg = OnlineConfigAgent.getInstance().getConfigParams(context, "BannerRates");
        if (cfg == null || cfg.length() == 0) {
            // No weights: load the default agent and fall back along the fixed order below. That
            // order is filled in time because the fallback only runs later, from the handler.
            loadAgent(defaultBannerAgent != null? defaultBannerAgent: "admob");
            agentOrder.clear();
            // 备选顺序
            agentOrder.add("admob");
            agentOrder.add("baidu");
            agentOrder.add("gdt");
            agentOrder.add("xm");
            return;
        }

        // r is 0 to 99, and each rate is subtracted until r falls below one. With
        // "admob=60;baidu=40" and r = 75, 75 is not below 60, so r becomes 15, which is below 40,
        // and baidu loads. A rate of 0 is never picked, and rates totalling under 100 can draw
        // nothing, which loads no agent and schedules no fallback.
        int r = (int)(Math.random() * 100);
        String[] params = cfg.trim().split(";");
        boolean done = false;
        agentOrder.clear();
        for (String p: params) {
            String[] nameRate = p.split("=");
            // An entry that is malformed or whose rate is not a number is skipped.
            if (nameRate.length != 2 || !nameRate[1].trim().matches("\\d+")) {
                continue;
            }
            String name = nameRate[0].trim();
            Integer rate = Integer.parseInt(nameRate[1].trim());
            if (rate > 0) {
                // Lower-cased like currentAgentName, which the fallback looks up here.
                agentOrder.add(name.toLowerCase());
            }
            if (!done && r < rate) {
                loadAgent(name);
                done = true;
            }
            r -= rate;
        }
    }

    private void loadAgent(String name) {
        String useName;
        // A non-empty preferredAgentName replaces every name, the fallback's included.
        if (preferredAgentName != null && preferredAgentName.length() > 0) {
            useName = preferredAgentName;
        }
        else {
            useName = name;
        }

        useName = useName.toLowerCase();
        currentAgentName = useName;
        long fallbackDelay = 0;
        // A fallback replaces the ad still loading, so a late load of it shows nothing.
        if (currentAd != null) {
            currentAd.destroy();
            currentAd = null;
        }
        AdAgent agent = adConfigManager.getAgent(currentAgentName);
        if (agent != null) {
            BannerAd ad = agent.createBannerAd();
            currentAd = ad;
            if (ad != null) {
                ad.setListener(this);
                ad.load(context, activity, adConfigManager.getConfig(), container);
                // An ad that has started loading gets 20 seconds before the fallback; an unknown
                // agent, or one without banners, falls back as soon as the handler runs.
                fallbackDelay = 20000;
            }
        }
        // The task posted by the fallback's own load runs after fallbackTried is set and returns
        // at once.
        handler.postDelayed(fallbackTask, fallbackDelay);
    }

    private void loadFallbackAgent() {
        if (bannerView != null) {
            return;
        }
        if (fallbackTried) {
            return;
        }

        // A current name missing from agentOrder gets no fallback.
        int i = agentOrder.indexOf(currentAgentName);
        if (i == -1) {
            return;
        }
        int count = agentOrder.size();
        // Wraps around: in admob, baidu, gdt, xm, the agent after xm (index 3) is (3 + 1) % 4 = 0,
        // admob; a one-entry list retries the same agent.
        int next = (i + 1) % count;
        String newName = agentOrder.get(next);
        loadAgent(newName);
        fallbackTried = true;
    }

    private Runnable fallbackTask = new Runnable() {
        @Override
        public void run() {
            loadFallbackAgent();
        }
    };

    public BannerAdController(Context context, AdConfigManager adConfigManager) {
        this.adConfigManager = adConfigManager;
        this.context = context;
    }

    public void reset() {
        // With activity cleared, the next show() starts a fresh pick; agentOrder and closedTime
        // are kept.
        handler.removeCallbacks(fallbackTask);

        activity = null;
        container = null;
        bannerView = null;

        if (currentAd != null) {
            currentAd.destroy();
            currentAd = null;
        }
        currentAgentName = null;
        fallbackTried = false;
    }

    /**
     * 显示广告，如果之前没广告则开始加载
     *
     * @param activity  页面
     * @param container 在此容器中显示广告
     */
    public void show(Activity activity, ViewGroup container) {
        if (closedTime != null) {
            Date now = new Date();
            long duration = now.getTime() - closedTime.getTime();
            // Within 80 seconds of a removal the call does nothing, not even storing the
            // container.
            if (duration < 80 * 1000) {
                return;
            }
            else {
                closedTime = null;
            }
        }

        if (bannerView != null) {
            ViewParent parent = bannerView.getParent();
            if (parent != container) {
                parent = bannerView.getParent();
                if (parent != null) {
                    ((ViewGroup)parent).removeView(bannerView);
                }
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                bannerView.setLayoutParams(lp);
                bannerView.setVisibility(View.VISIBLE);
                container.addView(bannerView);
            }
        }

        this.container = container;
        // activity and container are stored before the pick because loadAgent hands both to the
        // ad.
        if (this.activity == null) {
            this.activity = activity;
            // 第一次加载广告
            pickAgentByRates();
        }
        this.activity = activity;
    }

    /**
     * 移除Banner广告
     */
    public void removeBanner() {
        if (container != null) {
            if (currentAd != null) {
                currentAd.hide();
            }
            container.removeView(bannerView);
        }
        reset();
        closedTime = new Date();
    }

    @Override
    public void onAdClosed() {
        removeBanner();
    }
}
