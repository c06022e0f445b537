/*
 * Shows a GDT splash ad and turns the SDK's callbacks into the generic listener's events. Both
 * dismissal and a failed fill call finish, so either way the splash activity moves on.
 */
package cn.valleria.kkcore.ad.provider;

import android.app.Activity;
import android.widget.RelativeLayout;

import cn.valleria.kkcore.ad.AdConfig;
import cn.valleria.kkcore.ad.view.SplashAd;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;

/**
 * A GDT splash ad; when it is dismissed or none fills, the app goes on.
 */
public class GdtSplashAd extends SplashAd implements SplashADListener {

    @Override
    public void show(Activity activity, RelativeLayout container, AdConfig config) {
        // Must run first, because the base stores the activity that finish later uses. A callback
        // arriving before that would have no activity.
        super.show(activity, container, config);
        // The object is not kept. Its callbacks to this class drive everything that follows.
        new SplashAD(activity, container, config.getGdtAppId(), config.getGdtSplashId(), this);
    }

    @Override
    public void onADPresent() {
        listener.onAdShown();
    }

    @Override
    public void onADClicked() {
    }

    @Override
    public void onADDismissed() {
        listener.onAdDismissed();
        finish();
    }

    @Override
    public void onNoAD(int errorCode) {
        // Failure is reported before finish, so the listener sees it while the splash activity is
        // still alive.
        listener.onAdFailed();
        finish();
    }
}
