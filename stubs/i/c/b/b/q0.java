// Stand-in for ExoPlayer 2.11.4 (not served here; a player is a renderer, not rebuilt), under the
// obfuscated names that PlayerActivity calls: the player's event listener a.
package i.c.b.b;

import i.c.b.b.i1.c0;
import i.c.b.b.k1.h_2;

public interface q0 {
    interface a {
        void a(z error);

        void a(boolean isLoading);

        /** Playback state: 1 idle, 2 buffering, 3 ready, 4 ended. */
        void a(boolean playWhenReady, int playbackState);

        void a(x0 timeline, int reason);

        void a(c0 trackGroups, h_2 trackSelections);

        void a(n0 parameters);

        void b();

        void b(int reason);

        void b(boolean shuffleModeEnabled);

        void c(int repeatMode);

        void c(boolean isPlaying);

        void d(int reason);

        void a(x0 timeline, Object manifest, int reason);
    }
}
