// Stand-in for ExoPlayer 2.11.4 (not served here; a player is a renderer, not rebuilt), with the
// members that PlayerActivity calls: the playback error.
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {
    /**
     * Sets no error type, unlike ExoPlayer's.
     */
    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
