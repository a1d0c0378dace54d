// Stand-in for ExoPlayer 2.11.4 (not served here; a player is a renderer, not rebuilt), under the
// obfuscated names that PlayerActivity calls: the media cache, one file per URL in its folder.
package i.c.b.b.m1.d0;

import java.io.File;

public class v {
    final File dir;
    final t evictor;

    public v(File dir, t evictor) {
        this.dir = dir;
        this.evictor = evictor;
        dir.mkdirs();
    }

    File file(String key) {
        return new File(dir, Integer.toHexString(key.hashCode()) + ".exo");
    }
}
