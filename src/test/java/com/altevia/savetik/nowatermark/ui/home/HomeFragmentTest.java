/*
 * Exercises the home tab end to end against a local video API server. A link that is entered,
 * pasted or shared in leads to a preview, then to a download with or without watermark through
 * DownloadManager, then to playback and sharing of the saved file. setUp serves a temporary videos
 * folder and points external storage at another. DeviceHost pumps the main looper while the app's
 * network work runs, and plays DownloadManager's part. Each test must call start first, since the
 * helpers read the activity it sets.
 */
package com.altevia.savetik.nowatermark.ui.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.altevia.savetik.nowatermark.DeviceHost;
import com.altevia.savetik.nowatermark.HomeActivity;
import com.altevia.savetik.nowatermark.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import server.VideoApiServer;

/** Submitting, fetching, previewing, downloading and sharing, against the API server replacement. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Its last path segment, 71, matches the file names served in setUp.
     */
    private static final String LINK = "https://www.tiktok.com/@sam/video/71";
    private static final byte[] VIDEO = "video bytes".getBytes();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private File videos;
    private HttpServer server;
    private HomeActivity activity;

    @Before
    public void setUp() throws Exception {
        // 71 has a thumbnail and a caption text file, 72 has no caption, and 99, used below, has
        // no files at all.
        videos = folder.newFolder("videos");
        Files.write(new File(videos, "71.mp4").toPath(), VIDEO);
        Files.write(new File(videos, "71.jpg").toPath(), new byte[]{1});
        Files.write(new File(videos, "71.txt").toPath(), "A sample clip".getBytes());
        Files.write(new File(videos, "72.mp4").toPath(), VIDEO);
        Files.write(new File(videos, "72.jpg").toPath(), new byte[]{1});
        // The server is given a key and bound to the port of the app's API address; tearDown stops
        // it.
        server = VideoApiServer.start(8765, videos, "local-key");
        ShadowEnvironment.setExternalStoragePublicDirectory(folder.newFolder("storage", "emulated", "0").toPath());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private HomeActivity start(Intent intent) {
        // Storage is granted before the activity is built, so it is already held when a download
        // starts. One test revokes it later.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // Time passes before the user's first tap, as on a device.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    private void submit(String link) {
        ((TextView) activity.findViewById(R.id.edit_text)).setText(link);
        activity.findViewById(R.id.submit_button).performClick();
    }

    private boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void waitForPreview() throws InterruptedException {
        // Fails the test if the preview card is not shown within ten seconds.
        assertTrue(DeviceHost.waitFor(() -> shown(R.id.download_card), 10000));
    }

    @Test
    public void sharedLinkShowsThePreviewWithTitleOrUserName() throws Exception {
        start(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, LINK));
        waitForPreview();
        assertEquals("A sample clip", text(R.id.video_text));
        // The shared link is also put into the link field.
        assertEquals(LINK, text(R.id.edit_text));
        activity.findViewById(R.id.video_image).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        // The preview plays the server's copy of the video, not a local file.
        assertEquals("http://127.0.0.1:8765/files/71.mp4", play.getStringExtra("url"));

        submit("https://www.tiktok.com/@sam/video/72");
        // 72 has no caption file, so the test waits for the user name from the link to appear as
        // its caption.
        assertTrue(DeviceHost.waitFor(() -> text(R.id.video_text).equals("sam"), 10000));
    }

    @Test
    public void pasteButtonSubmitsTheClipboardOrToastsWhenEmpty() throws Exception {
        start(new Intent(Intent.ACTION_MAIN));
        activity.findViewById(R.id.paste_button).performClick();
        // With an empty clipboard, the paste button only toasts.
        assertEquals("Please copy a valid TikTok URL", ShadowToast.getTextOfLatestToast());

        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("link", LINK));
        activity.findViewById(R.id.paste_button).performClick();
        waitForPreview();
        assertEquals("A sample clip", text(R.id.video_text));
    }

    @Test
    public void invalidUnmatchedOrOfflineLinksToast() {
        start(new Intent(Intent.ACTION_MAIN));
        submit("not a link");
        assertEquals("Please use a valid TikTok URL", ShadowToast.getTextOfLatestToast());
        // Reset so the next assertion can't pass on the toast left by the previous submit.
        ShadowToast.reset();
        submit("https://example.com/@sam/video/71");
        assertEquals("Please use a valid TikTok URL", ShadowToast.getTextOfLatestToast());

        // There is no active network, and the toast is read at once, so it must be given before
        // any request is made.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        submit(LINK);
        assertEquals("It looks like you are not connected to Internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverErrorShowsNetworkError() throws Exception {
        start(new Intent(Intent.ACTION_MAIN));
        // 99 has nothing to serve. The test expects the error toast and a hidden spinner.
        submit("https://www.tiktok.com/@sam/video/99");
        assertTrue(DeviceHost.waitFor(() -> "Network Error, Please try again or contact us"
                .equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());

        ShadowToast.reset();
        // With the server stopped, the connection itself fails, and this must give the same toast.
        server.stop(0);
        submit(LINK);
        assertTrue(DeviceHost.waitFor(() -> "Network Error, Please try again or contact us"
                .equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void withWatermarkSavesTheVideoAndTheFloatingButtonSharesIt() throws Exception {
        start(new Intent(Intent.ACTION_MAIN));
        submit(LINK);
        waitForPreview();
        activity.findViewById(R.id.with_watermark).performClick();
        // Fetches the enqueued URL into the destination the app chose and reports success.
        File saved = DeviceHost.runNextDownload(activity);
        assertTrue(saved.getPath().contains("/storage/emulated/0/Download/SaveTik/"));
        assertArrayEquals(VIDEO, Files.readAllBytes(saved.toPath()));
        assertTrue(DeviceHost.waitFor(() -> shown(R.id.after_downloaded_video), 10000));
        activity.findViewById(R.id.downloaded_video_image).performClick();
        assertEquals(saved.getPath(), shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        // Now that a video is saved, the floating button shares that file instead of opening help.
        activity.findViewById(R.id.floatingActionButton).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(saved.getPath(), ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
    }

    @Test
    public void withoutWatermarkProcessesThenSavesAndRefusesQuickRepeats() throws Exception {
        start(new Intent(Intent.ACTION_MAIN));
        submit(LINK);
        waitForPreview();
        activity.findViewById(R.id.with_out_watermark).performClick();
        // The second tap comes with no looper time passed, so it is refused as too frequent, while
        // the first tap's download still runs.
        activity.findViewById(R.id.with_out_watermark).performClick();
        assertEquals("Too frequent Downloads", ShadowToast.getTextOfLatestToast());
        assertNotNull(DeviceHost.runNextDownload(activity));
        assertTrue(DeviceHost.waitFor(() -> shown(R.id.after_downloaded_video), 10000));
    }

    @Test
    public void downloadsWithoutStoragePermissionOpenThePermissionDialog() throws Exception {
        start(new Intent(Intent.ACTION_MAIN));
        submit(LINK);
        waitForPreview();
        // Revoked only after the preview has loaded, so it is the download buttons that meet the
        // missing permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.with_watermark).performClick();
        activity.findViewById(R.id.with_out_watermark).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each button tap adds its own Permission dialog fragment, so two are expected.
        assertEquals(2, activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> "Permission".equals(fragment.getTag())).count());
    }

    @Test
    public void failedDownloadShowsToastAndThePreviewAgain() throws Exception {
        start(new Intent(Intent.ACTION_MAIN));
        submit(LINK);
        waitForPreview();
        // Deleting the served file makes the fetch fail, so runNextDownload marks the request
        // failed.
        new File(videos, "71.mp4").delete();
        activity.findViewById(R.id.with_watermark).performClick();
        DeviceHost.runNextDownload(activity);
        assertTrue(DeviceHost.waitFor(() -> "Download failed".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(shown(R.id.download_card));

        // The user cancels the next download from its notification, which removes it.
        ShadowToast.reset();
        activity.findViewById(R.id.with_watermark).performClick();
        DownloadManager manager = activity.getSystemService(DownloadManager.class);
        // The failed request is still counted, so the new one brings the count to 2 and has id 1.
        assertTrue(DeviceHost.waitFor(() -> shadowOf(manager).getRequestCount() == 2, 5000));
        // Removing the request, as cancelling it does, must also be reported as a failed download
        // with the preview shown again.
        manager.remove(1);
        assertTrue(DeviceHost.waitFor(() -> "Download failed".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(shown(R.id.download_card));
    }
}
