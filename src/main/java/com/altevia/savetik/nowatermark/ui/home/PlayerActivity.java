/*
 * Plays one video, passed as the "url" intent extra, in a full-screen ExoPlayer view, and shows a
 * share button when the video is a local file. The lifecycle callbacks call initializePlayer and
 * releasePlayer in pairs: onResume and onPause when Util.SDK_INT is 23 or lower, and onStart and
 * onStop above that. initializePlayer builds the player once and then prepares a progressive media
 * source by working directly on the player's internal fields. releasePlayer saves the position,
 * window and play state, which the next initializePlayer restores, then tears down the player
 * internals and the cache. As the player's listener, the activity toggles the progress bar, closes
 * on end and reports errors in a dialog.
 */
package com.altevia.savetik.nowatermark.ui.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;



import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.altevia.savetik.nowatermark.R;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.AudioBecomingNoisyManager;
import com.google.android.exoplayer2.AudioFocusManager;
import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.ExoPlayerLibraryInfo;
import com.google.android.exoplayer2.PlaybackInfo;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.Collections;

public class PlayerActivity extends AppCompatActivity implements Player.EventListener {

    /**
     * Starts as true, so the first start plays at once; releasePlayer copies the player's current
     * value back here, so a later restart keeps the play or pause state.
     */
    public boolean playWhenReady = true;
    public String videoUrl;
    public ImageView shareButton;
    public ProgressBar progressBar;

    public SimpleExoPlayer player;
    public SimpleExoPlayerView playerView;

    /**
     * Both start at 0, so the first start seeks to the beginning of window 0; releasePlayer
     * records the current values for the next initializePlayer.
     */
    public long playbackPosition;
    public int windowIndex;

    /**
     * The cache of a remote video locks its folder until released, so releasePlayer releases it.
     */
    public SimpleCache cache;

    /**
     * Builds the player only while player is null, but always builds and attaches a new media
     * source, so a second call replaces the source on the same player. It relies on onCreate
     * having set videoUrl, shareButton and playerView.
     */
    public final void initializePlayer() {
        if (player == null) {
            Context context = getBaseContext();
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context);

            DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
            DefaultLoadControl loadControl = new DefaultLoadControl();

            DefaultBandwidthMeter bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(context);

            // The player is bound to the calling thread's looper, falling back to the main looper
            // when that thread has none.
            Looper looper = Looper.myLooper();
            if (looper == null)
                looper = Looper.getMainLooper();

            AnalyticsCollector analyticsCollector = new AnalyticsCollector(Clock.DEFAULT);
            Clock clock = Clock.DEFAULT;

            player = new SimpleExoPlayer(context, renderersFactory, trackSelector, loadControl, bandwidthMeter, analyticsCollector, clock,
                    looper);
            player.verifyApplicationThread();
            // Registers the activity directly in the internal player's listener list, so playback
            // events reach onPlayerStateChanged and onPlayerError.
            player.player.listeners.addIfAbsent(new BasePlayer.ListenerHolder(this));

            playerView.setPlayer(player);
            player.setPlayWhenReady(playWhenReady);
            // Restores the position saved by releasePlayer; on the first start this is window 0,
            // position 0.
            player.seekTo(windowIndex, playbackPosition);
        }

        MediaSource mediaSource;

        // Any URL containing the external storage path is treated as a local file: the share
        // button is shown and the file is read without the cache. For example,
        // "/storage/emulated/0/Movies/a.mp4" takes this branch, while an http URL takes the cached
        // branch.
        if (videoUrl.contains("/storage/emulated/0/")) {
            shareButton.setVisibility(View.VISIBLE);
            Uri mediaUri = Uri.parse(videoUrl);
            DefaultDataSourceFactory dataSourceFactory =
                    new DefaultDataSourceFactory(this, Util.getUserAgent(this,
                            "TiktokDownloader"));
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();
            // The sixth constructor argument is 1024 * 1024 = 1,048,576 bytes; the two null
            // arguments are the optional custom cache key and tag.
            mediaSource =
                    new ProgressiveMediaSource(mediaUri, dataSourceFactory, extractorsFactory, loadErrorPolicy, null, 1024 * 1024, null);
        }
        else {
            Uri mediaUri = Uri.parse(videoUrl);

            // Disk cache in the app's external files directory, with least-recently-used eviction
            // once it exceeds 10 * 1024 * 1024 = 10,485,760 bytes. A new cache is created on each
            // remote call, and it is kept in the field so releasePlayer can release it.
            cache =
                    new SimpleCache(getExternalFilesDir(null),
                            new LeastRecentlyUsedCacheEvictor(10 * 1024 * 1024));

            DefaultHttpDataSourceFactory httpDataSourceFactory =
                    new DefaultHttpDataSourceFactory("exoplayer", null);

            CacheDataSourceFactory dataSourceFactory =
                            new CacheDataSourceFactory(cache,httpDataSourceFactory,2);

            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();
            mediaSource =
                    new ProgressiveMediaSource(mediaUri, dataSourceFactory, extractorsFactory, loadErrorPolicy, null, 1024 * 1024, null);
        }

        // attach the new media source to the player, detaching any previous one
        player.verifyApplicationThread();
        // The old source is released before player.mediaSource is replaced, so a second call does
        // not leave two sources attached.
        MediaSource previousSource = player.mediaSource;
        if (previousSource != null) {
            previousSource.removeEventListener(player.analyticsCollector);
            AnalyticsCollector collector = player.analyticsCollector;
            // The loop iterates over a copy because onMediaPeriodReleased may change the queue during
            // the loop.
            for (AnalyticsCollector.MediaPeriodInfo entry : new ArrayList<>(collector.mediaPeriodQueueTracker.mediaPeriodInfoQueue)) {
                collector.onMediaPeriodReleased(entry.windowIndex, entry.mediaPeriodId);
            }
        }
        // These steps prepare the player by hand: store the new source, route its events to the
        // analytics collector, re-apply audio focus for the current play state, reset the playback
        // info to buffering, send the source to the internal playback thread, then publish the new
        // state.
        player.mediaSource = mediaSource;
        mediaSource.addEventListener(player.eventHandler, player.analyticsCollector);
        boolean play = player.getPlayWhenReady();
        player.audioFocusManager.abandonAudioFocus();
        player.updatePlayWhenReady(play, play ? 1 : -1);
        ExoPlayerImpl impl = player.player;
        PlaybackInfo playbackInfo = impl.getResetPlaybackInfo(false, false, true, Player.STATE_BUFFERING);
        impl.hasPendingPrepare = true;
        // The counter is raised before the message is sent, so this prepare is counted as
        // outstanding when the internal player acknowledges it.
        impl.pendingOperationAcks++;
        // Message 0 carries the source to the internal playback thread, where preparation runs
        // asynchronously; buffering and ready states reach onPlayerStateChanged later.
        impl.internalPlayer.handler.handler.obtainMessage(0, 0, 0, mediaSource).sendToTarget();
        impl.updatePlaybackInfo(playbackInfo, false, 4, 1, false);

    }

    /**
     * Does nothing when player is null, so repeated calls from onPause or onStop are no-ops.
     * Position, window and play state are read first, while the player is still live.
     */
    public final void releasePlayer() {
        if (player != null) {
            playbackPosition = player.getCurrentPosition();
            windowIndex = player.getCurrentWindowIndex();
            playWhenReady = player.getPlayWhenReady();

            player.verifyApplicationThread();
            AudioBecomingNoisyManager receiverHolder = player.audioBecomingNoisyManager;
            // The receiver is unregistered only if it is registered, because unregistering one
            // that is not registered throws IllegalArgumentException.
            if (receiverHolder.receiverRegistered) {
                receiverHolder.context.unregisterReceiver(receiverHolder.receiver);
                receiverHolder.receiverRegistered = false;
            }
            player.wakeLockManager.stayAwake = false;
            player.wifiLockManager.stayAwake = false;
            AudioFocusManager focusHandler = player.audioFocusManager;
            // Dropping playerControl before abandoning focus stops later focus changes from
            // reaching the released player.
            focusHandler.playerControl = null;
            focusHandler.abandonAudioFocus();
            ExoPlayerImpl impl = player.player;
            Log.i("ExoPlayerImpl",
                    "Release " + Integer.toHexString(System.identityHashCode(impl)) + " [ExoPlayerLib/2.11.4] ["
                    + Util.DEVICE_DEBUG_INFO + "] [" + ExoPlayerLibraryInfo.registeredModules() + "]");
            // After the internal player is released, pending callbacks on the event handler are
            // cleared so no listener events arrive afterwards, and the state is set to idle.
            impl.internalPlayer.release();
            impl.eventHandler.removeCallbacksAndMessages(null);
            impl.playbackInfo = impl.getResetPlaybackInfo(false, false, false, Player.STATE_IDLE);
            player.removeSurfaceCallbacks();
            Surface surface = player.surface;
            if (surface != null) {
                // The surface is released only when player.ownsSurface is set. Otherwise the
                // reference is only dropped.
                if (player.ownsSurface) {
                    surface.release();
                }
                player.surface = null;
            }
            MediaSource mediaSource = player.mediaSource;
            if (mediaSource != null) {
                mediaSource.removeEventListener(player.analyticsCollector);
                player.mediaSource = null;
            }
            // Only the remote branch creates a cache. Setting the field to null keeps a later
            // release from releasing the same cache twice.
            if (cache != null) {
                cache.release();
                cache = null;
            }
            if (player.isPriorityTaskManagerRegistered) {
                throw null;
            }
            player.bandwidthMeter.removeEventListener(player.analyticsCollector);
            player.currentCues = Collections.emptyList();
            // Clearing the reference makes the next initializePlayer build a fresh player.
            player = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        videoUrl = getIntent().getStringExtra("url");
        shareButton = findViewById(R.id.share_video);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share intent carries videoUrl as the stream URI, adds the app's share text,
                // and grants the receiving app read access to that URI.
                Uri imageUri = Uri.parse(videoUrl);
                final Intent intent = new Intent(Intent.ACTION_SEND)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.app_share_text));
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                intent.setType("image/jpeg");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            }
        });
        playerView = findViewById(R.id.video_view);

        progressBar = findViewById(R.id.progressBar);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Immersive sticky full screen hides the status and navigation bars; it is applied on
        // every resume.
        playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        // When the SDK level is at most 23, the player follows onResume/onPause; above 23 it follows
        // onStart/onStop. The null check covers a return to onResume without onStart.
        if (Util.SDK_INT <= 23 || player == null) {
            initializePlayer();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        if (Util.SDK_INT > 23) {
            initializePlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases in the same callback pair that started the player for this SDK range, so each
        // start is matched by exactly one release.
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Logs the error, then shows a non-cancelable dialog; back and outside taps do not dismiss
        // it, so the only way out is OK, which finishes the activity.
        Log.e("playback",error.toString());
        String title= "Playback Error.";

        AlertDialog.Builder builder = new AlertDialog.Builder(PlayerActivity.this, R.style.DialogTheme);

        builder.setTitle(title);
        builder.setCancelable(false);

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        };
        builder.setPositiveButton("OK", listener);
        builder.create().show();
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // buffering: show the spinner, ready: hide it, ended: playback finished, close the screen
        if(playbackState == Player.STATE_BUFFERING)
            progressBar.setVisibility(View.VISIBLE);
        if(playbackState == Player.STATE_READY) progressBar.setVisibility(View.GONE);
        if(playbackState == Player.STATE_ENDED) finish();

    }

    /**
     * The remaining callbacks forward to the listener's default callbacks.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {

    }

    @Override
    public void onSeekProcessed() {
        Player.EventListener.super.onSeekProcessed();
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Player.EventListener.super.onPositionDiscontinuity(reason);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.EventListener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Player.EventListener.super.onRepeatModeChanged(repeatMode);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.EventListener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int reason) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(reason);
    }

    @Override
    @Deprecated
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
    }
}
