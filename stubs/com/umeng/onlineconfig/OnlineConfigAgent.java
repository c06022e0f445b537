/*
 * Stand-in for the Umeng online configuration SDK (com.umeng.onlineconfig), which no registry
 * serves. There is no configuration server, so no parameter exists and every lookup answers "".
 */
package com.umeng.onlineconfig;

import android.content.Context;

public class OnlineConfigAgent {

    private static final OnlineConfigAgent instance = new OnlineConfigAgent();

    public static OnlineConfigAgent getInstance() {
        return instance;
    }

    public void updateOnlineConfig(Context context) {
    }

    public String getConfigParams(Context context, String key) {
        return "";
    }
}
