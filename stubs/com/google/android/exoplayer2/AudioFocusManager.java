// Stand-in for ExoPlayer 2.11.4 (not served here; a player is a renderer, not rebuilt), with the
// members that PlayerActivity calls: the audio focus manager; playerControl is its
// listener, abandonAudioFocus() gives the focus up.
package com.google.android.exoplayer2;

public class AudioFocusManager {
    public Object playerControl;

    /**
     * Empty here, while ExoPlayer's returns focus to AudioManager.
     */
    public void abandonAudioFocus() {
    }
}
