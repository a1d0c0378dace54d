// Stand-in for ExoPlayer 2.11.4 (not served here; a player is a renderer, not rebuilt), under the
// obfuscated names that PlayerActivity calls: a wake or wifi lock manager; a is whether it is enabled.
package i.c.b.b;

public class y0 {
    public boolean a;
}
