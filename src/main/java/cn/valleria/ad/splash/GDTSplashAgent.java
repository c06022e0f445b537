/*
 * Shows a com.qq.e.ads splash ad, with app and splash ids read from string resources, and acts as
 * its own listener. A missing resource, no ad, or dismissal each lead to next, which starts the
 * main activity; the present and click events are ignored.
 */
package cn.valleria.ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;

public class GDTSplashAgent extends SplashAgent implements SplashADListener {
    private SplashAD splashAD;

    @Override
    public void loadAd(Activity activity, ViewGroup adContainerView) {
        super.loadAd(activity, adContainerView);
        String packageName = activity.getApplicationContext().getPackageName();
        int appStringId = activity.getResources().getIdentifier("ads_gdt_app_id", "string", packageName);
        // Each resource is checked separately, and if either is missing the ad is skipped and the
        // main activity starts.
        if (appStringId == 0) {
            next();
        } else {
            String appId = activity.getString(appStringId);
            int splashPlaceStringId = activity.getResources().getIdentifier("ads_gdt_splash_id", "string", packageName);
            if (splashPlaceStringId == 0) {
                next();
            } else {
                String adPlaceId = activity.getString(splashPlaceStringId);
                splashAD = new SplashAD(activity, adContainerView, appId, adPlaceId, this);
            }
        }
    }

    private void next() {
        startMainActivity();
    }

    @Override
    public void onADPresent() {

    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADDismissed() {
        next();
    }

    @Override
    public void onNoAD(int errorCode) {
        next();
    }
}
