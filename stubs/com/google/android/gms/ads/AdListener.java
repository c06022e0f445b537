/*
 * Stand-in for the Google Mobile Ads SDK (AdMob, com.google.android.gms.ads), which Maven Central
 * does not serve: the callbacks of a banner or interstitial.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
