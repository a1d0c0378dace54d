// Stand-in for ExoPlayer 2.11.4 (not served here; a player is a renderer, not rebuilt), under the
// obfuscated names that PlayerActivity calls: the handler wrapper; a is its handler.
package i.c.b.b.n1;

import android.os.Handler;

public class b0 {
    public final Handler a;

    public b0(Handler handler) {
        this.a = handler;
    }
}
