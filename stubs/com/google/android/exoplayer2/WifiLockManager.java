// Stand-in for ExoPlayer 2.11.4 (not served here; a player is a renderer, not rebuilt), with the
// members that PlayerActivity calls: the Wi-Fi lock manager; stayAwake is whether it
// holds the lock.
package com.google.android.exoplayer2;

public class WifiLockManager {
    /**
     * Only a flag here, while ExoPlayer's holds a WifiLock.
     */
    public boolean stayAwake;
}
