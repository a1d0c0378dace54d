/*
 * Drives one run of the app as a test whose output is printed rather than asserted. It serves
 * videos, points external storage at a folder under target, launches HomeActivity as opened or
 * shared into, and grants storage. With a link it then waits for the preview, presses the chosen
 * button, completes the download and opens the player on the saved video. Every step ends in show,
 * which prints the visible view tree, any showing dialog and the latest toast.
 */
package com.altevia.savetik.nowatermark;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.BindException;
import java.time.Duration;

import com.altevia.savetik.nowatermark.ui.home.PlayerActivity;

import server.VideoApiServer;

/**
 * Starts the app on Robolectric as a device would and prints what its screen shows. Properties:
 * link (shared into the app), download (with or without: which button to press), videos (the
 * folder the video API server replacement serves, started here unless it already runs).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Without a videos property, the server serves a folder named videos in the working
        // directory. A port already in use is taken to mean a server from an earlier start is
        // still up.
        try {
            // 8765 is the port of BASE_URL in res/xml/remote_config.xml.
            VideoApiServer.start(8765, new File(System.getProperty("videos", "videos")), null);
        } catch (BindException alreadyRunning) {
            System.out.println("(video API server already running)");
        }
        // Made absolute so the file paths derived from it below match the absolute paths that
        // decodesAsVideo keys on.
        File storage = new File("target/device/storage/emulated/0").getAbsoluteFile();
        ShadowEnvironment.setExternalStoragePublicDirectory(storage.toPath());
        // Videos saved by earlier runs stay on disk but not in the shadow retriever, so each is
        // registered again. listFiles gives null when the folder doesn't exist yet.
        File[] saved = new File(storage, "Download/SaveTik").listFiles((dir, name) -> name.endsWith(".mp4"));
        for (File video : saved == null ? new File[0] : saved) {
            DeviceHost.decodesAsVideo(video);
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        String link = System.getProperty("link");
        // A link turns the launch into a plain-text share of that link, as when another app shares
        // into this one.
        if (link != null) {
            intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link);
        }
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        HomeActivity activity = controller.get();
        show("Start", activity);

        // Storage is granted in the shadow application before the result is delivered, so later
        // permission checks agree with it. 100 is the request code HomeActivity asks with, as
        // HomeActivityTest checks.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        System.out.println("Storage permission granted; toast: " + ShadowToast.getTextOfLatestToast());
        if (link == null) {
            showTabs(activity);
            return;
        }
        // The result is ignored: if no preview appears within ten seconds, the run goes on and the
        // download step below decides what to do.
        DeviceHost.waitFor(() -> visible(activity, R.id.download_card), 10000);
        show("After sharing " + link, activity);
        String button = System.getProperty("download");
        if (button != null && visible(activity, R.id.download_card)) {
            // Two seconds of looper time pass before the tap, like a user's pause. Any download
            // value other than "with" presses the without-watermark button.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            activity.findViewById("with".equals(button) ? R.id.with_watermark : R.id.with_out_watermark).performClick();
        }
        // A video with no thumbnail is downloaded at once, with no preview.
        File file = button != null || !visible(activity, R.id.download_card) ? DeviceHost.runNextDownload(activity) : null;
        if (file != null) {
            System.out.println("DownloadManager saved " + file);
            DeviceHost.waitFor(() -> visible(activity, R.id.after_downloaded_video), 10000);
            show("After the download", activity);

            // Robolectric records, but does not start, an activity that a click launches, so
            // PlayerActivity is built by hand from the recorded intent.
            activity.findViewById(R.id.downloaded_video_image).performClick();
            PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup().get();
            // Stops waiting once the player closes itself or any dialog has been shown.
            DeviceHost.waitFor(() -> player.isFinishing() || ShadowDialog.getLatestDialog() != null, 10000);
            System.out.println("== Player on " + player.videoUrl + " == share button shown: "
                    + (player.shareButton.getVisibility() == View.VISIBLE) + ", spinner shown: "
                    + (player.progressBar.getVisibility() == View.VISIBLE) + ", closed at the end: " + player.isFinishing());
        }
        showTabs(activity);
    }

    /** Taps the Downloads and Notifications tabs and prints each. */
    private static void showTabs(HomeActivity activity) {
        for (int tab : new int[]{R.id.navigation_dashboard, R.id.navigation_notifications}) {
            activity.findViewById(tab).performClick();
            // 500 ms of looper time after each tap lets the tab's content appear before it is
            // printed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            show("Tab " + activity.getResources().getResourceEntryName(tab), activity);
        }
    }

    private static boolean visible(HomeActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void show(String title, HomeActivity activity) {
        System.out.println("== " + title + " ==");
        print(activity.getWindow().getDecorView(), "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        // The latest toast is kept until reset, so the text printed here may belong to an earlier
        // step.
        System.out.println("Latest toast: " + ShadowToast.getTextOfLatestToast());
    }

    /** Prints each shown view that has an id or text, indented by depth. */
    private static void print(View view, String indent) {
        // A hidden view hides its whole subtree, so nothing beneath it is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        // Views with neither an id nor text are walked but not printed. Each level of depth adds
        // two spaces of indent.
        if (view.getId() != View.NO_ID || !text.isEmpty()) {
            String name = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()) + " ";
            System.out.println(indent + name + view.getClass().getSimpleName() + (text.isEmpty() ? "" : ": " + text));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
