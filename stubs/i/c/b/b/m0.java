// Stand-in for ExoPlayer 2.11.4 (not served here; a player is a renderer, not rebuilt), under the
// obfuscated names that PlayerActivity calls: the playback info; a is the playback state (1 idle, 2 buffering, 3 ready,
// 4 ended).
package i.c.b.b;

public class m0 {
    public final int a;

    public m0(int state) {
        this.a = state;
    }
}
