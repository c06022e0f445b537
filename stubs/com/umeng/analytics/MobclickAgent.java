/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics), which no registry serves. Nothing is
 * sent anywhere: events and page visits are only recorded in memory.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    /** The recorded events, oldest first: the event id followed by its attributes. */
    public static final List<String> events = new ArrayList<>();

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        events.add(eventId + attributes);
    }

    /**
     * Records nothing in this stub; the real SDK tracks sessions here and in onPause.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
