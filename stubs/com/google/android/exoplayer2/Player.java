// Stand-in for ExoPlayer 2.11.4 (not served here; a player is a renderer, not rebuilt), with the
// members that PlayerActivity calls: the playback states and the player's event listener, whose
// default callbacks ignore their events; a timeline change goes on to its three-argument form.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    interface EventListener {
        /**
         * Abstract here, like onLoadingChanged, onTracksChanged and onPlaybackParametersChanged,
         * whereas ExoPlayer gives every callback an empty default.
         */
        void onPlayerError(ExoPlaybackException error);

        void onLoadingChanged(boolean isLoading);

        /** playbackState is one of the STATE_ values. */
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        default void onTimelineChanged(Timeline timeline, int reason) {
            // Passes a null manifest, where ExoPlayer passes the manifest of a one-window
            // timeline.
            onTimelineChanged(timeline, null, reason);
        }

        void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);

        void onPlaybackParametersChanged(PlaybackParameters parameters);

        default void onSeekProcessed() {
        }

        default void onPositionDiscontinuity(int reason) {
        }

        default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        default void onRepeatModeChanged(int repeatMode) {
        }

        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onPlaybackSuppressionReasonChanged(int reason) {
        }

        default void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        }
    }
}
