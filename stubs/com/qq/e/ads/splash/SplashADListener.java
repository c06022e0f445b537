/*
 * Stand-in for the GDT ad network SDK (com.qq.e), which no registry serves.
 */
package com.qq.e.ads.splash;

public interface SplashADListener {
    void onADPresent();

    void onADClicked();

    void onADDismissed();

    void onNoAD(int errorCode);
}
