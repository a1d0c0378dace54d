/*
 * Completion callback for starting the ads SDK; it ignores the status, and its single shared
 * instance is what DownloadsFragment passes in.
 */
package com.altevia.savetik.nowatermark.ui.downloads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class OnInitListener implements OnInitializationCompleteListener {

    public static final OnInitListener INSTANCE = new OnInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
