// Stand-in for ExoPlayer 2.11.4 (not served here; a player is a renderer, not rebuilt), under the
// obfuscated names that PlayerActivity calls: the audio focus manager; c is its listener, a() gives the focus
// up.
package i.c.b.b;

public class q {
    public Object c;

    public void a() {
    }
}
