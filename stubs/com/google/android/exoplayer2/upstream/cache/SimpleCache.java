// Stand-in for ExoPlayer 2.11.4 (not served here; a player is a renderer, not rebuilt), with the
// members that PlayerActivity calls: the media cache, one file per URL in its folder. It
// locks its folder until release(): a second cache on a locked folder throws.
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class SimpleCache {
    private static final Set<File> lockedDirs = new HashSet<>();
    final File dir;
    final LeastRecentlyUsedCacheEvictor evictor;

    public SimpleCache(File dir, LeastRecentlyUsedCacheEvictor evictor) {
        this.dir = dir;
        this.evictor = evictor;
        if (!lockedDirs.add(dir.getAbsoluteFile())) {
            throw new IllegalStateException("Another cache uses the folder: " + dir);
        }
        dir.mkdirs();
    }

    public void release() {
        lockedDirs.remove(dir.getAbsoluteFile());
    }

    File file(String key) {
        // Uses one file per key hash, while ExoPlayer stores spans under ids from a content index.
        return new File(dir, Integer.toHexString(key.hashCode()) + ".exo");
    }
}
