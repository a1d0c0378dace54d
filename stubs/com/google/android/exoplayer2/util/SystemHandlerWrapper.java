// Stand-in for ExoPlayer 2.11.4 (not served here; a player is a renderer, not rebuilt), with the
// members that PlayerActivity calls: the handler wrapper around handler.
package com.google.android.exoplayer2.util;

import android.os.Handler;

public class SystemHandlerWrapper {
    /**
     * ExoPlayer's wrapper forwards message calls to this handler.
     */
    public final Handler handler;

    public SystemHandlerWrapper(Handler handler) {
        this.handler = handler;
    }
}
