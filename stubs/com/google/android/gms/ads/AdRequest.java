/*
 * Stand-in for the Google Mobile Ads SDK (AdMob, com.google.android.gms.ads), which Maven Central
 * does not serve: an ad request, made with its Builder.
 */
package com.google.android.gms.ads;

public class AdRequest {

    /** The SDK's error code for "no ad to show". */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
