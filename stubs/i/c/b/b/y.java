// Stand-in for ExoPlayer 2.11.4 (not served here; a player is a renderer, not rebuilt), under the
// obfuscated names that PlayerActivity calls: the renderers factory.
package i.c.b.b;

import android.content.Context;

public class y {
    public y(Context context) {
    }
}
