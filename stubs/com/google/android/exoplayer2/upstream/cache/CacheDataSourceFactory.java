// Stand-in for ExoPlayer 2.11.4 (not served here; a player is a renderer, not rebuilt), with the
// members that PlayerActivity calls: the cache data source factory: reads a URL from the cache,
// fetching it through the upstream source first when it is not cached.
package com.google.android.exoplayer2.upstream.cache;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class CacheDataSourceFactory implements DataSource.Factory {
    private final SimpleCache cache;
    private final DataSource.Factory upstream;

    public CacheDataSourceFactory(SimpleCache cache, DataSource.Factory upstream, int flags) {
        this.cache = cache;
        this.upstream = upstream;
    }

    @Override
    public InputStream open(Uri uri) throws IOException {
        File file = cache.file(uri.toString());
        if (!file.exists()) {
            File part = new File(file.getPath() + ".part");
            // Copies the whole response before returning, while ExoPlayer's cache source writes
            // spans as the data is read.
            try (InputStream in = upstream.open(uri)) {
                Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            Files.move(part.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        file.setLastModified(System.currentTimeMillis());
        cache.evictor.evict(cache.dir);
        return new FileInputStream(file);
    }
}
