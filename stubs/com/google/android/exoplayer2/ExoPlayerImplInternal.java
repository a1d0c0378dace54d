// Stand-in for ExoPlayer 2.11.4 (not served here; a player is a renderer, not rebuilt), with the
// members that PlayerActivity calls: the playback thread. Message 0 prepares the media source in
// its obj: the media is opened (buffering), ready once its first bytes are read, and ended once
// all of it has been read; a source that can't be read ends in an error. release() releases it.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.HandlerThread;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.util.SystemHandlerWrapper;

import java.io.IOException;
import java.io.InputStream;

public class ExoPlayerImplInternal {
    public final SystemHandlerWrapper handler;
    private final ExoPlayerImpl player;
    private final HandlerThread thread = new HandlerThread("ExoPlayer:Playback");
    private volatile boolean released;

    ExoPlayerImplInternal(ExoPlayerImpl player) {
        this.player = player;
        thread.start();
        handler = new SystemHandlerWrapper(new Handler(thread.getLooper(), message -> {
            if (message.what == 0) {
                prepare((MediaSource) message.obj);
            }
            return true;
        }));
    }

    /**
     * Reads bytes instead of rendering, so READY follows the first read and ENDED the last, with
     * no clock, while ExoPlayer renders in media time.
     */
    private void prepare(MediaSource source) {
        byte[] buffer = new byte[64 * 1024];
        try (InputStream in = source.open()) {
            int read = in.read(buffer);
            post(() -> {
                player.pendingOperationAcks--;
                player.hasPendingPrepare = false;
                player.updatePlaybackInfo(new PlaybackInfo(Player.STATE_READY), false, 0, 0, false);
            });
            while (read != -1 && !released) {
                read = in.read(buffer);
            }
            post(() -> player.updatePlaybackInfo(new PlaybackInfo(Player.STATE_ENDED), false, 0, 0, false));
        } catch (IOException e) {
            post(() -> {
                player.pendingOperationAcks--;
                player.hasPendingPrepare = false;
                player.updatePlaybackInfo(new PlaybackInfo(Player.STATE_IDLE), false, 0, 0, false);
                player.notifyError(new ExoPlaybackException(e));
            });
        }
    }

    private void post(Runnable event) {
        player.eventHandler.post(() -> {
            if (!released) {
                event.run();
            }
        });
    }

    /**
     * Returns at once, while ExoPlayer's waits for the thread to finish releasing.
     */
    public void release() {
        released = true;
        thread.quit();
    }
}
