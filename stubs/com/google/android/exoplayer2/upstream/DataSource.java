// Stand-in for ExoPlayer 2.11.4 (not served here; a player is a renderer, not rebuilt), with the
// members that PlayerActivity calls: a source of media data; its factory opens a URI as a stream.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public interface DataSource {
    interface Factory {
        /**
         * ExoPlayer's Factory has createDataSource() instead.
         */
        InputStream open(Uri uri) throws IOException;
    }
}
