// Stand-in for ExoPlayer 2.11.4 (not served here; a player is a renderer, not rebuilt), with the
// members that PlayerActivity calls: the listener holder.
package com.google.android.exoplayer2;

public class BasePlayer {
    /**
     * Has no release(), unlike ExoPlayer's holder.
     */
    public static class ListenerHolder {
        public final Player.EventListener listener;

        public ListenerHolder(Player.EventListener listener) {
            this.listener = listener;
        }
    }
}
