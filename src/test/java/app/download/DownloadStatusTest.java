/*
 * Checks how DownloadStatus names the state of its download. The test sets downloadManager and
 * downloadId directly, then expects the two final statuses by their constant names and FAIL for an
 * unknown id.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.net.Uri;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadStatusTest {

    @Test
    public void namesSuccessfulFailedAndMissingDownloads() {
        DownloadStatus status = new DownloadStatus();
        status.downloadManager = RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class);
        status.downloadId = status.downloadManager.enqueue(new DownloadManager.Request(Uri.parse("http://127.0.0.1/a.mp4")));
        // The shadow request's status is set directly below, standing in for the download
        // finishing or failing.
        DownloadManager.Request request = shadowOf(status.downloadManager).getRequest(status.downloadId);

        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        assertEquals("STATUS_SUCCESSFUL", status.readStatus());
        shadowOf(request).setStatus(DownloadManager.STATUS_FAILED);
        assertEquals("STATUS_FAILED", status.readStatus());
        // Nothing was enqueued under this id, so there is no request for it and readStatus gives
        // FAIL.
        status.downloadId = status.downloadId + 1;
        assertEquals("FAIL", status.readStatus());
    }
}
