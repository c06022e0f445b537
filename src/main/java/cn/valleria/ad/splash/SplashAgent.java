/*
 * Base class for splash agents: loadAd stores the splash activity, setMainActivityClass chooses
 * the destination, and startMainActivity launches that destination and finishes the splash. The
 * lifecycle hooks and jump2MainActivity are empty here for subclasses to override.
 */
package cn.valleria.ad.splash;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

public abstract class SplashAgent {

    private Activity activity;
    private Class mainActivityClass;

    public void setMainActivityClass(Class mainActivityClass) {
        this.mainActivityClass = mainActivityClass;
    }

    /**
     * loadAd must run first. Without a main class set, the splash still finishes, and the stored
     * activity is then cleared, so another call needs a new loadAd.
     */
    public void startMainActivity() {
        if (mainActivityClass != null) {
            activity.startActivity(new Intent(activity, getMainActivityClass()));
        }
        activity.finish();
        activity = null;
    }

    public Class getMainActivityClass() {
        return mainActivityClass;
    }

    public void jump2MainActivity() {
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void loadAd(Activity activity, ViewGroup adContainerView) {
        this.activity = activity;
    }
}
