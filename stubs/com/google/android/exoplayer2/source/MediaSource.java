// Stand-in for ExoPlayer 2.11.4 (not served here; a player is a renderer, not rebuilt), with the
// members that PlayerActivity calls: the media source. It sends no events, so adding and removing
// a listener keep nothing.
package com.google.android.exoplayer2.source;

import android.os.Handler;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;

import java.io.IOException;
import java.io.InputStream;

public abstract class MediaSource {
    public void addEventListener(Handler handler, AnalyticsCollector listener) {
    }

    public void removeEventListener(AnalyticsCollector listener) {
    }

    /**
     * ExoPlayer has no open(), and its media is read through periods from createPeriod.
     */
    public abstract InputStream open() throws IOException;

    /** Names one media period of a source. */
    public static class MediaPeriodId {
    }
}
