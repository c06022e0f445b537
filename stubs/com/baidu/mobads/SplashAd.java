/*
 * Stand-in for the Baidu Mobile Ads SDK (com.baidu.mobads), which no registry serves. There is no
 * ad server, so a splash ad never fills: the listener is told so once the main thread is free
 * again.
 */
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class SplashAd {

    public SplashAd(Context context, ViewGroup container, final SplashAdListener listener, String adPlaceId, boolean canClick) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed("no ad");
            }
        });
    }
}
