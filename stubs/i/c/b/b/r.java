// Stand-in for ExoPlayer 2.11.4 (not served here; a player is a renderer, not rebuilt), under the
// obfuscated names that PlayerActivity calls: the listener holder a.
package i.c.b.b;

public class r {
    public static class a {
        public final q0.a a;

        public a(q0.a listener) {
            this.a = listener;
        }
    }
}
