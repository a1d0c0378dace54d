// Stand-in for ExoPlayer 2.11.4 (not served here; a player is a renderer, not rebuilt), with the
// members that PlayerActivity calls: the analytics collector; its queue tracker lists the media
// periods (none, as the stand-in's sources create none), and onMediaPeriodReleased drops one.
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.util.Clock;

import java.util.ArrayList;

public class AnalyticsCollector {
    public final MediaPeriodQueueTracker mediaPeriodQueueTracker = new MediaPeriodQueueTracker();

    public AnalyticsCollector(Clock clock) {
    }

    public void onMediaPeriodReleased(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
        // Matches the id by reference and notifies nobody, while ExoPlayer matches it with equals
        // and tells analytics listeners.
        mediaPeriodQueueTracker.mediaPeriodInfoQueue.removeIf(
                info -> info.windowIndex == windowIndex && info.mediaPeriodId == mediaPeriodId);
    }

    public static class MediaPeriodInfo {
        public final MediaSource.MediaPeriodId mediaPeriodId;
        public final int windowIndex;

        public MediaPeriodInfo(MediaSource.MediaPeriodId mediaPeriodId, int windowIndex) {
            this.mediaPeriodId = mediaPeriodId;
            this.windowIndex = windowIndex;
        }
    }

    public static class MediaPeriodQueueTracker {
        public final ArrayList<MediaPeriodInfo> mediaPeriodInfoQueue = new ArrayList<>();
    }
}
