// Stand-in for ExoPlayer 2.11.4 (not served here; a player is a renderer, not rebuilt), under the
// obfuscated names that PlayerActivity calls: the library info; a() names the registered modules.
package i.c.b.b;

public class e0 {
    public static String a() {
        return "goog.exo.core";
    }
}
