// Stand-in for ExoPlayer 2.11.4 (not served here; a player is a renderer, not rebuilt), with the
// members that PlayerActivity calls: the player. player is its core, mediaSource its media source,
// eventHandler the handler of its looper; seekTo(window, position) seeks, getCurrentPosition() and
// getCurrentWindowIndex() give the position and window.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Clock;

import java.util.Collections;
import java.util.List;

public class SimpleExoPlayer {
    public final ExoPlayerImpl player;
    public final Handler eventHandler;
    public final AnalyticsCollector analyticsCollector;
    public final DefaultBandwidthMeter bandwidthMeter;
    public final AudioBecomingNoisyManager audioBecomingNoisyManager;
    public final AudioFocusManager audioFocusManager = new AudioFocusManager();
    public final WakeLockManager wakeLockManager = new WakeLockManager();
    public final WifiLockManager wifiLockManager = new WifiLockManager();
    public MediaSource mediaSource;
    public List<Object> currentCues = Collections.emptyList();
    public Surface surface;
    public boolean ownsSurface;
    public boolean isPriorityTaskManagerRegistered;
    private final Looper looper;

    public SimpleExoPlayer(Context context, DefaultRenderersFactory renderersFactory, DefaultTrackSelector trackSelector,
                           DefaultLoadControl loadControl, DefaultBandwidthMeter bandwidthMeter,
                           AnalyticsCollector analyticsCollector, Clock clock, Looper looper) {
        this.looper = looper;
        this.player = new ExoPlayerImpl(looper);
        this.eventHandler = new Handler(looper);
        this.analyticsCollector = analyticsCollector;
        this.bandwidthMeter = bandwidthMeter;
        this.audioBecomingNoisyManager = new AudioBecomingNoisyManager(context);
    }

    public void verifyApplicationThread() {
        if (Looper.myLooper() != looper) {
            Log.w("SimpleExoPlayer", "Player is accessed on the wrong thread.");
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        // Skips ExoPlayer's audio focus handling and stores the flag directly.
        player.playWhenReady = playWhenReady;
    }

    /** A command of -1 keeps the player from playing. */
    public void updatePlayWhenReady(boolean playWhenReady, int playerCommand) {
        player.playWhenReady = playWhenReady && playerCommand != -1;
    }

    public boolean getPlayWhenReady() {
        return player.playWhenReady;
    }

    public void seekTo(int windowIndex, long positionMs) {
        // Only stores the target, while ExoPlayer checks the window index and sends the seek to
        // the playback thread.
        player.windowIndex = windowIndex;
        player.positionMs = positionMs;
    }

    public long getCurrentPosition() {
        // Does not advance during playback, unlike ExoPlayer, so it stays at the last seek or
        // reset.
        return player.positionMs;
    }

    public int getCurrentWindowIndex() {
        return player.windowIndex;
    }

    public void removeSurfaceCallbacks() {
    }
}
