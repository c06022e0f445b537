package cn.valleria.kkcore.ad.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.RelativeLayout;

import cn.valleria.kkcore.ad.AdConfig;

/**
 * A full-screen ad in the splash activity; when it is over, the splash activity makes way for the
 * main activity (when one is set).
 */
public abstract class SplashAd {

    public interface Listener {
        void onAdDismissed();

        void onAdShown();

        void onAdFailed();
    }

    protected Listener listener;
    private Class mainActivityClass;
    private Activity activity;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setMainActivityClass(Class mainActivityClass) {
        this.mainActivityClass = mainActivityClass;
    }

    /** Subclasses call this first, then load their ad into the container. */
    public void show(Activity activity, RelativeLayout container, AdConfig config) {
        // finish relies on this, so show has to run before any finish.
        this.activity = activity;
    }

    protected void finish() {
        if (mainActivityClass != null) {
            // Without a main activity class, the splash activity only closes.
            activity.startActivity(new Intent(activity, mainActivityClass));
        }
        activity.finish();
    }

    /**
     * Empty hooks for subclasses that follow the host activity's lifecycle.
     */
    public void onResume() {
    }

    public void onPause() {
    }
}
