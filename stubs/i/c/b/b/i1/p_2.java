// Stand-in for ExoPlayer 2.11.4 (not served here; a player is a renderer, not rebuilt), under the
// obfuscated names that PlayerActivity calls: the progressive media source: the media at a URI, read
// through a data source factory.
package i.c.b.b.i1;

import android.net.Uri;

import i.c.b.b.f1.f;
import i.c.b.b.m1.k;
import i.c.b.b.m1.u;

import java.io.IOException;
import java.io.InputStream;

public class p_2 extends s {
    private final Uri uri;
    private final k dataSourceFactory;

    public p_2(Uri uri, k dataSourceFactory, f extractorsFactory, u loadErrorPolicy, String customCacheKey,
               int continueLoadingCheckIntervalBytes, Object tag) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public InputStream open() throws IOException {
        return dataSourceFactory.open(uri);
    }
}
