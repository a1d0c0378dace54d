// Stand-in for ExoPlayer 2.11.4 (not served here; a player is a renderer, not rebuilt), with the
// members that PlayerActivity calls: the playback info; playbackState is one of
// Player's STATE_ values.
package com.google.android.exoplayer2;

public class PlaybackInfo {
    /**
     * ExoPlayer's also carries the timeline, position and tracks.
     */
    public final int playbackState;

    public PlaybackInfo(int playbackState) {
        this.playbackState = playbackState;
    }
}
