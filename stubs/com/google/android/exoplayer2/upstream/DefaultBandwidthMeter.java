// Stand-in for ExoPlayer 2.11.4 (not served here; a player is a renderer, not rebuilt), with the
// members that PlayerActivity calls: the bandwidth meter; removeEventListener(collector) removes a
// listener.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;

public class DefaultBandwidthMeter {
    private static DefaultBandwidthMeter instance;

    public static synchronized DefaultBandwidthMeter getSingletonInstance(Context context) {
        if (instance == null) {
            instance = new DefaultBandwidthMeter();
        }
        return instance;
    }

    /**
     * Empty here, while ExoPlayer's drops the listener from its dispatcher.
     */
    public void removeEventListener(AnalyticsCollector listener) {
    }
}
