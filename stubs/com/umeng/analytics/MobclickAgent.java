package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Umeng analytics (not served): events are recorded in memory as {eventId, label},
 * in the order they were sent.
 */
public class MobclickAgent {
    public static final List<String[]> events = new ArrayList<>();

    public static void onEvent(Context context, String eventId, String label) {
        events.add(new String[]{eventId, label});
    }
}
