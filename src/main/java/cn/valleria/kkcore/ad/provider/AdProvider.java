package cn.valleria.kkcore.ad.provider;

import android.content.Context;

import cn.valleria.kkcore.ad.AdAgent;
import cn.valleria.kkcore.ad.AdConfig;

import java.util.Collections;
import java.util.List;

/**
 * The ad networks the app is built with, as agents for the ad configuration.
 */
public class AdProvider {

    private final List<AdAgent> agents;

    public AdProvider(Context context, AdConfig config) {
        // The list always holds one GDT agent and cannot be modified.
        agents = Collections.<AdAgent>singletonList(new GdtAdAgent());
    }

    public List<AdAgent> getAgents() {
        return agents;
    }
}
