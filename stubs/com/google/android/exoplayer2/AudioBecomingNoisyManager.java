// Stand-in for ExoPlayer 2.11.4 (not served here; a player is a renderer, not rebuilt), with the
// members that PlayerActivity calls: the becoming-noisy receiver holder: its
// context, its receiver, and whether the receiver is registered (never, here).
package com.google.android.exoplayer2;

import android.content.BroadcastReceiver;
import android.content.Context;

public class AudioBecomingNoisyManager {
    public final Context context;
    /**
     * Always null here, unlike ExoPlayer, which builds the receiver.
     */
    public final BroadcastReceiver receiver = null;
    public boolean receiverRegistered;

    public AudioBecomingNoisyManager(Context context) {
        this.context = context;
    }
}
