// Stand-in for ExoPlayer 2.11.4 (not served here; a player is a renderer, not rebuilt), under the
// obfuscated names that PlayerActivity calls: the playback thread. Message 0 prepares the media source in
// its obj: the media is opened (buffering), ready once its first bytes are read, and ended once
// all of it has been read; a source that can't be read ends in an error. i() releases it.
package i.c.b.b;

import android.os.Handler;
import android.os.HandlerThread;

import i.c.b.b.i1.s;
import i.c.b.b.n1.b0;

import java.io.IOException;
import java.io.InputStream;

public class d0 {
    public final b0 j;
    private final c0 player;
    private final HandlerThread thread = new HandlerThread("ExoPlayer:Playback");
    private volatile boolean released;

    d0(c0 player) {
        this.player = player;
        thread.start();
        j = new b0(new Handler(thread.getLooper(), message -> {
            if (message.what == 0) {
                prepare((s) message.obj);
            }
            return true;
        }));
    }

    private void prepare(s source) {
        byte[] buffer = new byte[64 * 1024];
        try (InputStream in = source.open()) {
            int read = in.read(buffer);
            post(() -> {
                player.o--;
                player.p = false;
                player.a(new m0(3), false, 0, 0, false);
            });
            while (read != -1 && !released) {
                read = in.read(buffer);
            }
            post(() -> player.a(new m0(4), false, 0, 0, false));
        } catch (IOException e) {
            post(() -> {
                player.o--;
                player.p = false;
                player.a(new m0(1), false, 0, 0, false);
                player.error(new z(e));
            });
        }
    }

    private void post(Runnable event) {
        player.e_3.post(() -> {
            if (!released) {
                event.run();
            }
        });
    }

    public void i() {
        released = true;
        thread.quit();
    }
}
