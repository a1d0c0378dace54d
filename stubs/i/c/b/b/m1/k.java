// Stand-in for ExoPlayer 2.11.4 (not served here; a player is a renderer, not rebuilt), under the
// obfuscated names that PlayerActivity calls: a source of media data, opened as a stream.
package i.c.b.b.m1;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public interface k {
    InputStream open(Uri uri) throws IOException;
}
