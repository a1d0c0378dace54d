// Stand-in for ExoPlayer 2.11.4 (not served here; a player is a renderer, not rebuilt), under the
// obfuscated names that PlayerActivity calls: the media cache, one file per URL in its folder. It
// locks its folder until release(): a second cache on a locked folder throws.
package i.c.b.b.m1.d0;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class v {
    private static final Set<File> lockedDirs = new HashSet<>();
    final File dir;
    final t evictor;

    public v(File dir, t evictor) {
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
        return new File(dir, Integer.toHexString(key.hashCode()) + ".exo");
    }
}
