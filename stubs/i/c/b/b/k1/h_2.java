// Stand-in for ExoPlayer 2.11.4 (not served here; a player is a renderer, not rebuilt), under the
// obfuscated names that PlayerActivity calls: the selected tracks.
package i.c.b.b.k1;

public class h_2 {
}
