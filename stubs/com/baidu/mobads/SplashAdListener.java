/*
 * Stand-in for the Baidu Mobile Ads SDK (com.baidu.mobads), which no registry serves: the
 * callbacks of a splash ad.
 */
package com.baidu.mobads;

public interface SplashAdListener {
    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdPresent();

    void onAdClick();
}
