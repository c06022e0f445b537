/*
 * Stand-in for the Google Mobile Ads SDK (AdMob, com.google.android.gms.ads), which Maven Central
 * does not serve: the size of a banner.
 */
package com.google.android.gms.ads;

public final class AdSize {

    /** The standard 320x50 banner. */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
