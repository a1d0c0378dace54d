// Stand-in for ExoPlayer 2.11.4 (not served here; a player is a renderer, not rebuilt), with the
// members that PlayerActivity calls: the player core: listeners, the playback info, the playback
// thread (internalPlayer), eventHandler on the application's looper; windowIndex and positionMs
// the position, which a prepare that resets the position sets back to the start.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

public class ExoPlayerImpl {
    public final CopyOnWriteArrayList<BasePlayer.ListenerHolder> listeners = new CopyOnWriteArrayList<>();
    public final Handler eventHandler;
    public final ExoPlayerImplInternal internalPlayer;
    public PlaybackInfo playbackInfo = new PlaybackInfo(Player.STATE_IDLE);
    public boolean hasPendingPrepare;
    public int pendingOperationAcks;
    public boolean playWhenReady;
    int windowIndex;
    long positionMs;

    ExoPlayerImpl(Looper looper) {
        eventHandler = new Handler(looper);
        internalPlayer = new ExoPlayerImplInternal(this);
    }

    /**
     * ExoPlayer's version also rebuilds the timeline and period fields, while here only the
     * position is reset.
     */
    public PlaybackInfo getResetPlaybackInfo(boolean resetPosition, boolean resetState, boolean resetError,
                                             int playbackState) {
        if (resetPosition) {
            windowIndex = 0;
            positionMs = 0;
        }
        return new PlaybackInfo(playbackState);
    }

    /** Makes info current and tells the listeners when its state differs from the last one. */
    public void updatePlaybackInfo(PlaybackInfo info, boolean positionDiscontinuity, int discontinuityReason,
                                   int timelineChangeReason, boolean seekProcessed) {
        // Only state changes reach listeners here, through onPlayerStateChanged, whereas ExoPlayer
        // also reports timeline, loading and discontinuity changes from this update.
        boolean changed = info.playbackState != playbackInfo.playbackState;
        playbackInfo = info;
        if (changed) {
            for (BasePlayer.ListenerHolder holder : listeners) {
                holder.listener.onPlayerStateChanged(playWhenReady, info.playbackState);
            }
        }
    }

    void notifyError(ExoPlaybackException error) {
        for (BasePlayer.ListenerHolder holder : listeners) {
            holder.listener.onPlayerError(error);
        }
    }
}
