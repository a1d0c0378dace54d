// Stand-in for ExoPlayer 2.11.4 (not served here; a player is a renderer, not rebuilt), under the
// obfuscated names that PlayerActivity calls: the media source; a(handler, listener) and a(listener) add and
// remove its event listener.
package i.c.b.b.i1;

import android.os.Handler;

import i.c.b.b.a1.a;

import java.io.IOException;
import java.io.InputStream;

public abstract class s {
    public Handler handler;
    public a listener;

    public void a(Handler handler, a listener) {
        this.handler = handler;
        this.listener = listener;
    }

    public void a(a listener) {
        if (this.listener == listener) {
            this.listener = null;
            this.handler = null;
        }
    }

    public abstract InputStream open() throws IOException;
}
