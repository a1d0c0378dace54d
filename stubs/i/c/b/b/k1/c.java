// Stand-in for ExoPlayer 2.11.4 (not served here; a player is a renderer, not rebuilt), under the
// obfuscated names that PlayerActivity calls: the track selector.
package i.c.b.b.k1;

import android.content.Context;

public class c {
    public c(Context context) {
    }
}
