// Stand-in for ExoPlayer 2.11.4 (not served here; a player is a renderer, not rebuilt), under the
// obfuscated names that PlayerActivity calls: the clock.
package i.c.b.b.n1;

public class g_2 {
    public static final g_2 a = new g_2();
}
