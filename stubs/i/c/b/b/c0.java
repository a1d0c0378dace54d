// Stand-in for ExoPlayer 2.11.4 (not served here; a player is a renderer, not rebuilt), under the
// obfuscated names that PlayerActivity calls: the player core: h holds the listeners, t_2 the playback
// info, f the playback thread, e_3 the handler of the application's looper; windowIndex and
// positionMs the position, which a prepare that resets the position sets back to the start.
package i.c.b.b;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

public class c0 {
    public final CopyOnWriteArrayList<r.a> h = new CopyOnWriteArrayList<>();
    public final Handler e_3;
    public final d0 f;
    public m0 t_2 = new m0(1);
    public boolean p;
    public int o;
    public boolean playWhenReady;
    int windowIndex;
    long positionMs;

    c0(Looper looper) {
        e_3 = new Handler(looper);
        f = new d0(this);
    }

    public m0 a(boolean resetPosition, boolean resetState, boolean clearPlaylist, int playbackState) {
        if (resetPosition) {
            windowIndex = 0;
            positionMs = 0;
        }
        return new m0(playbackState);
    }

    /** Makes info current and tells the listeners when its state differs from the last one. */
    public void a(m0 info, boolean positionDiscontinuity, int discontinuityReason, int timelineChangeReason,
                  boolean seekProcessed) {
        boolean changed = info.a != t_2.a;
        t_2 = info;
        if (changed) {
            for (r.a holder : h) {
                holder.a.a(playWhenReady, info.a);
            }
        }
    }

    void error(z error) {
        for (r.a holder : h) {
            holder.a.a(error);
        }
    }
}
