/*
 * Stand-in for the Baidu Mobile Ads SDK (com.baidu.mobads), which no registry serves. There is no
 * ad server, so a banner never fills: once the main thread is free again after the view is made,
 * its listener is told so.
 */
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {

    private AdViewListener listener;

    public static void setAppSid(Context context, String appSid) {
    }

    public AdView(Context context, String adPlaceId) {
        super(context);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailed("no ad");
                }
            }
        });
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }
}
