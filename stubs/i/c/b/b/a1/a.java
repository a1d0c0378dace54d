// Stand-in for ExoPlayer 2.11.4 (not served here; a player is a renderer, not rebuilt), under the
// obfuscated names that PlayerActivity calls: the analytics collector; g.a lists its media periods (none,
// as the stand-in's sources create none), and a(window, source) releases one.
package i.c.b.b.a1;

import i.c.b.b.i1.s;
import i.c.b.b.n1.g_2;

import java.util.ArrayList;

public class a {
    public final b g = new b();

    public a(g_2 clock) {
    }

    public void a(int windowIndex, s source) {
        g.a.removeIf(entry -> entry.c == windowIndex && entry.a == source);
    }

    public static class a_2 {
        public final s a;
        public final int c;

        public a_2(s source, int windowIndex) {
            this.a = source;
            this.c = windowIndex;
        }
    }

    public static class b {
        public final ArrayList<a_2> a = new ArrayList<>();
    }
}
