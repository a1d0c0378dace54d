// Stand-in for ExoPlayer 2.11.4 (not served here; a player is a renderer, not rebuilt), under the
// obfuscated names that PlayerActivity calls: the bandwidth meter; a(collector) removes a listener.
package i.c.b.b.m1;

import android.content.Context;

public class p_2 {
    private static p_2 instance;

    public static synchronized p_2 a(Context context) {
        if (instance == null) {
            instance = new p_2();
        }
        return instance;
    }

    public void a(i.c.b.b.a1.a listener) {
    }
}
