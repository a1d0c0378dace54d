// Stand-in for ExoPlayer 2.11.4 (not served here; a player is a renderer, not rebuilt), under the
// obfuscated names that PlayerActivity calls: the media source. It sends no events, so adding
// and removing a listener, a(handler, listener) and a(listener), keep nothing.
package i.c.b.b.i1;

import android.os.Handler;

import i.c.b.b.a1.a;

import java.io.IOException;
import java.io.InputStream;

public abstract class s {
    public void a(Handler handler, a listener) {
    }

    public void a(a listener) {
    }

    public abstract InputStream open() throws IOException;
}
