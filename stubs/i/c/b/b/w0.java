// Stand-in for ExoPlayer 2.11.4 (not served here; a player is a renderer, not rebuilt), under the
// obfuscated names that PlayerActivity calls: the player. c is its core, D its media source, m its
// analytics collector, d the handler of its looper; a(window, position) seeks, q0() and o0() give
// the position and window, a0() whether it plays when ready.
package i.c.b.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import i.c.b.b.i1.s;
import i.c.b.b.k1.c;
import i.c.b.b.n1.g_2;

import java.util.Collections;
import java.util.List;

public class w0 {
    public final c0 c;
    public final Handler d;
    public final i.c.b.b.a1.a m;
    public final i.c.b.b.m1.p_2 l;
    public final p_2 n;
    public final q o = new q();
    public final y0 p = new y0();
    public final y0 q = new y0();
    public s D;
    public List<Object> E = Collections.emptyList();
    public Surface t_2;
    public boolean u;
    public boolean J;
    private final Looper looper;

    public w0(Context context, y renderersFactory, c trackSelector, w loadControl, i.c.b.b.m1.p_2 bandwidthMeter,
              i.c.b.b.a1.a analyticsCollector, g_2 clock, Looper looper) {
        this.looper = looper;
        this.c = new c0(looper);
        this.d = new Handler(looper);
        this.m = analyticsCollector;
        this.l = bandwidthMeter;
        this.n = new p_2(context);
    }

    public void c() {
        if (Looper.myLooper() != looper) {
            Log.w("SimpleExoPlayer", "Player is accessed on the wrong thread.");
        }
    }

    public void a(boolean playWhenReady) {
        c.playWhenReady = playWhenReady;
    }

    /** A command of -1 keeps the player from playing. */
    public void a(boolean playWhenReady, int command) {
        c.playWhenReady = playWhenReady && command != -1;
    }

    public boolean a0() {
        return c.playWhenReady;
    }

    public void a(int windowIndex, long positionMs) {
        c.windowIndex = windowIndex;
        c.positionMs = positionMs;
    }

    public long q0() {
        return c.positionMs;
    }

    public int o0() {
        return c.windowIndex;
    }

    public void b() {
    }
}
