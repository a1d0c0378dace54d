/*
 * Starts PlayerActivity under Robolectric with a url extra, which is either a zero-filled file
 * under a temporary SaveTik folder or a VideoApiServer URL, and checks the screen once playback
 * ends or fails. With the ExoPlayer classes here, a playback thread reads the bytes and posts
 * READY and then ENDED, or IDLE plus an error when the source can't be opened. Each test builds
 * its activity through play() and polls for the outcome with DeviceHost.waitFor.
 */
package com.altevia.savetik.nowatermark.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.altevia.savetik.nowatermark.DeviceHost;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import server.VideoApiServer;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File savedVideo() throws Exception {
        File saveTik = folder.newFolder("storage", "emulated", "0", "Download", "SaveTik");
        File video = new File(saveTik, "1.mp4");
        Files.write(video.toPath(), new byte[200_000]);
        return video;
    }

    /**
     * setup() takes the activity through create, start and resume and makes it visible before the
     * controller is returned.
     */
    private static ActivityController<PlayerActivity> play(String url) {
        return Robolectric.buildActivity(PlayerActivity.class,
                new Intent(Intent.ACTION_VIEW).putExtra("url", url)).setup();
    }

    @Test
    public void savedFilePlaysToTheEndAndCanBeShared() throws Exception {
        // The playback thread reads 200,000 bytes as three full 64 KiB reads plus 3,392 bytes,
        // then posts ENDED, and the test then waits for the activity to finish.
        File video = savedVideo();
        PlayerActivity activity = play(video.getPath()).get();
        assertTrue(DeviceHost.waitFor(activity::isFinishing, 10000));
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(View.VISIBLE, activity.shareButton.getVisibility());

        activity.shareButton.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(video.getPath(), ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
    }

    @Test
    public void urlPlaysThroughTheCacheWithoutShareButton() throws Exception {
        File videos = folder.newFolder("videos");
        Files.write(new File(videos, "71.mp4").toPath(), new byte[200_000]);
        // Port 0 is asked for, so the URL below uses whatever port the server reports.
        HttpServer server = VideoApiServer.start(0, videos, null);
        try {
            ActivityController<PlayerActivity> controller =
                    play("http://127.0.0.1:" + server.getAddress().getPort() + "/files/71.mp4");
            PlayerActivity activity = controller.get();
            assertTrue(DeviceHost.waitFor(activity::isFinishing, 10000));
            assertEquals(View.GONE, activity.progressBar.getVisibility());
            assertEquals(View.GONE, activity.shareButton.getVisibility());
            // The cache copies the full response into one .exo file before reading it, so the
            // file's length is exactly the 200,000 bytes served.
            File[] cached = activity.getExternalFilesDir(null).listFiles((dir, name) -> name.endsWith(".exo"));
            assertEquals(200_000, cached[0].length());

            // Leaving and returning builds the player again on the same cache folder.
            controller.pause().stop().restart().resume();
            // SimpleCache throws when a second instance takes a folder that is still held, so this
            // rebuild passes only if the earlier cache let the folder go.
            assertNotNull(activity.player);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void missingFileShowsPlaybackErrorWhoseOkCloses() throws Exception {
        // savedVideo() is called only to create the SaveTik folder. missing.mp4 is never written,
        // so opening it throws and the playback thread posts IDLE and onPlayerError.
        File missing = new File(savedVideo().getParentFile(), "missing.mp4");
        PlayerActivity activity = play(missing.getPath()).get();
        assertTrue(DeviceHost.waitFor(() -> ShadowDialog.getLatestDialog() != null, 10000));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Playback Error.",
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the click posted to the main looper before isFinishing() is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingReleasesThePlayerAndReturningRebuildsItAtTheSavedPosition() throws Exception {
        ActivityController<PlayerActivity> controller = play(savedVideo().getPath());
        PlayerActivity activity = controller.get();
        SimpleExoPlayer first = activity.player;
        // Here seekTo only stores the window and the position, so getCurrentPosition() still gives
        // 5000 at pause.
        first.seekTo(0, 5000);
        controller.pause().stop();
        assertNull(activity.player);
        assertEquals(5000, activity.playbackPosition);

        controller.restart().resume();
        // A new object at 5000 shows that the player was rebuilt and then sought to the saved
        // position.
        assertNotSame(first, activity.player);
        assertEquals(5000, activity.player.getCurrentPosition());
    }
}
