// Stand-in for ExoPlayer 2.11.4 (not served here; a player is a renderer, not rebuilt), under the
// obfuscated names that PlayerActivity calls: the listener's default callbacks, which ignore their
// events; a timeline change goes on to its three-argument form.
package i.c.b.b;

public class p0 {
    public static void a(q0.a listener, x0 timeline, int reason) {
        listener.a(timeline, null, reason);
    }

    public static void a(q0.a listener, x0 timeline, Object manifest, int reason) {
    }

    public static void a(q0.a listener) {
    }

    public static void a(q0.a listener, int reason) {
    }

    public static void a(q0.a listener, boolean isPlaying) {
    }

    public static void b(q0.a listener, int repeatMode) {
    }

    public static void c(q0.a listener, boolean shuffleModeEnabled) {
    }

    public static void c(q0.a listener, int reason) {
    }
}
