// Stand-in for ExoPlayer 2.11.4 (not served here; a player is a renderer, not rebuilt), under the
// obfuscated names that PlayerActivity calls: the player view, which only holds the player.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import i.c.b.b.w0;

public class SimpleExoPlayerView extends FrameLayout {
    public w0 player;

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(w0 player) {
        this.player = player;
    }
}
