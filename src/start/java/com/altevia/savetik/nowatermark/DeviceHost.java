/*
 * Runs, for a Robolectric test, the device services the app relies on but cannot run itself.
 * waitFor pumps the main looper while polling a condition. decodesAsVideo registers a file with
 * the shadow media retriever. runNextDownload uses both: it waits for the app's pending
 * DownloadManager request, fetches its URL over HTTP, registers the saved file as video and sets
 * the request's final status.
 */
package com.altevia.savetik.nowatermark;

import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

/**
 * The host's part of a device under Robolectric, which the app leaves to the system: time passing
 * on the main thread, DownloadManager fetching what the app enqueued, and the media framework
 * decoding a video's frame.
 */
public final class DeviceHost {

    /** Runs the main looper until condition holds; false if it still does not after ms. */
    public static boolean waitFor(BooleanSupplier condition, long ms) throws InterruptedException {
        // The deadline is wall-clock time, so background work such as network calls gets real time
        // to finish while the looper is pumped.
        long end = System.currentTimeMillis() + ms;
        while (true) {
            // Idling first runs whatever other threads have posted to the main thread, so their
            // results are visible before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            // The deadline is tested after the condition, so even an ms of 0 checks the condition
            // once.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
        }
    }

    /** Lets the media framework decode file as a 4x4 video of one frame, as a device's decoder would. */
    public static void decodesAsVideo(File file) {
        DataSource source = DataSource.toDataSource(file.getAbsolutePath());
        // Entries are keyed by the absolute path, so the app must open the file by that same path
        // to get this metadata.
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "4");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "4");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "0");
        // The frame sits at time 0, matching the duration of "0", so a frame request at the start
        // returns a 4x4 bitmap.
        ShadowMediaMetadataRetriever.addFrame(source, 0, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
    }

    /**
     * Waits for the next download that the app enqueues through context's DownloadManager, fetches
     * its URL into its destination and marks it successful, or failed when it can't be fetched.
     * Returns the file, or null when nothing was enqueued.
     */
    public static File runNextDownload(Context context) throws InterruptedException {
        ShadowDownloadManager manager = Shadow.extract(context.getSystemService(DownloadManager.class));
        // A one-element array lets the lambda hand back the id it finds; -1 means nothing pending
        // was seen.
        long[] id = {-1};
        waitFor(() -> {
            // Ids are scanned from 0 up to the request count. The first id whose status is neither
            // successful nor failed is taken, and ids with no request read as -1 and are skipped.
            for (long i = 0; i < manager.getRequestCount(); i++) {
                int status = manager.getRequest(i) == null ? -1 : shadowOf(manager.getRequest(i)).getStatus();
                if (status != -1 && status != DownloadManager.STATUS_SUCCESSFUL && status != DownloadManager.STATUS_FAILED) {
                    id[0] = i;
                    return true;
                }
            }
            return false;
        }, 5000);
        if (id[0] < 0) {
            return null;
        }
        ShadowDownloadManager.ShadowRequest request = shadowOf(manager.getRequest(id[0]));
        File file = new File(request.getDestination().getPath());
        file.getParentFile().mkdirs();
        // Any failure to open or copy the URL, such as a file the server no longer has, lands in
        // the catch and marks the request failed.
        try (InputStream in = new URL(request.getUri().toString()).openStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            decodesAsVideo(file);
            request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        } catch (Exception e) {
            request.setStatus(DownloadManager.STATUS_FAILED);
        }
        // The file is returned whether the fetch succeeded or not, so it may not exist.
        return file;
    }
}
