/*
 * Shows a com.baidu.mobads splash ad in the container, using a placement id from the string
 * resource ads_baidu_splash_place_id; if that resource is missing, the main activity starts at
 * once. Ad dismissal and the host activity's pause and resume share the canJumpImmediately flag,
 * so the main activity starts only while the splash is in the foreground.
 */
package cn.valleria.ad.splash;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;

public class BaiduSplashAgent extends SplashAgent {

    private SplashAd baiduSplashAd;
    private boolean canJumpImmediately = false;

    @Override
    public void loadAd(Activity activity, ViewGroup adContainerView) {
        super.loadAd(activity, adContainerView);
        String packageName = activity.getApplicationContext().getPackageName();
        // getIdentifier returns 0 when no such string resource exists.
        int baiduSplashPlaceStringId = activity.getResources().getIdentifier("ads_baidu_splash_place_id", "string", packageName);
        if (baiduSplashPlaceStringId == 0) {
            jump2MainActivity();
        } else {
            String adPlaceId = activity.getString(baiduSplashPlaceStringId);
            SplashAdListener listener = new SplashAdListener() {
                @Override
                public void onAdDismissed() {
                    Log.i("RSplashActivity", "onAdDismissed");
                    jumpWhenCanClick(); // 跳转至您的应用主界面
                }

                @Override
                public void onAdFailed(String reason) {
                    Log.i("RSplashActivity", "onAdFailed");
                    jump2MainActivity();
                }

                @Override
                public void onAdPresent() {
                    Log.i("RSplashActivity", "onAdPresent");
                }

                @Override
                public void onAdClick() {
                    Log.i("RSplashActivity", "onAdClick");
                }
            };
            // No separate load call follows; results arrive through the listener above.
            baiduSplashAd = new SplashAd(activity, adContainerView, listener, adPlaceId, true);
        }
    }

    /**
     * The first call only arms the flag, and a second call starts the main activity. For example,
     * the first resume sets the flag to true, so a dismissal in the foreground starts the main
     * activity at once. If a click sends the user away, the pause clears the flag, a dismissal
     * while paused only re-arms it, and the next resume performs the start.
     */
    private void jumpWhenCanClick() {
        if (canJumpImmediately) {
            startMainActivity();
        } else {
            canJumpImmediately = true;
        }
    }

    @Override
    public void jump2MainActivity() {
        startMainActivity();
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        // Clearing the flag here means a dismissal while the activity is in the background cannot
        // start the main activity.
        canJumpImmediately = false;
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();
        if (canJumpImmediately) {
            jumpWhenCanClick();
        }
        // The flag is set after the check, so the first resume only arms it and does not start the
        // main activity.
        canJumpImmediately = true;
    }
}
