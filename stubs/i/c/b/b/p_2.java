// Stand-in for ExoPlayer 2.11.4 (not served here; a player is a renderer, not rebuilt), under the
// obfuscated names that PlayerActivity calls: the becoming-noisy receiver holder: a context, b receiver,
// c whether it is registered (never, here).
package i.c.b.b;

import android.content.BroadcastReceiver;
import android.content.Context;

public class p_2 {
    public final Context a;
    public final BroadcastReceiver b = null;
    public boolean c;

    public p_2(Context context) {
        this.a = context;
    }
}
