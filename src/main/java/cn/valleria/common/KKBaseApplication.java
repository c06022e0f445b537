/*
 * Application base that creates one ApplicationLifeCycleHandler and registers that same object for
 * activity lifecycle callbacks and component callbacks.
 */
package cn.valleria.common;

import android.app.Application;

public class KKBaseApplication extends Application {
    private ApplicationLifeCycleHandler lifeCycleHandler;

    @Override
    public void onCreate() {
        super.onCreate();

        lifeCycleHandler = new ApplicationLifeCycleHandler();
        registerActivityLifecycleCallbacks(lifeCycleHandler);
        registerComponentCallbacks(lifeCycleHandler);
    }
}
