/*
 * Stand-in for the Baidu Mobile Ads SDK (com.baidu.mobads), which no registry serves: the
 * callbacks of a banner.
 */
package com.baidu.mobads;

import org.json.JSONObject;

public interface AdViewListener {
    void onAdReady(AdView adView);

    void onAdShow(JSONObject info);

    void onAdClick(JSONObject info);

    void onAdFailed(String reason);

    void onAdSwitch();

    void onAdClose(JSONObject info);
}
