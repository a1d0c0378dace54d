// Stand-in for ExoPlayer 2.11.4 (not served here; a player is a renderer, not rebuilt), under the
// obfuscated names that PlayerActivity calls: the playback error.
package i.c.b.b;

public class z extends Exception {
    public z(Throwable cause) {
        super(cause);
    }
}
