/*
 * Checks the Downloads and Notifications tabs through real taps. tap builds a fresh HomeActivity
 * and switches tabs. saveTik points external storage at a temporary folder that already holds the
 * SaveTik folder and its .thumbs subfolder.
 */
package com.altevia.savetik.nowatermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altevia.savetik.nowatermark.ui.home.PlayerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** The Downloads and Notifications tabs, reached by tapping them in HomeActivity. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HomeActivity tap(int tab) throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.findViewById(tab).performClick();
        // 500 ms of looper time lets the tab switch finish before the assertions read the tab.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity;
    }

    private File saveTik() throws Exception {
        File storage = folder.newFolder("storage", "emulated", "0");
        ShadowEnvironment.setExternalStoragePublicDirectory(storage.toPath());
        File saveTik = new File(storage, "Download/SaveTik/.thumbs");
        saveTik.mkdirs();
        // Returns SaveTik itself, the parent of .thumbs, for the test to fill with files.
        return saveTik.getParentFile();
    }

    @Test
    public void downloadsShowsTheSavedVideosInTwoColumnsAndOpensThem() throws Exception {
        File saveTik = saveTik();
        File cached = new File(saveTik, "1.mp4");
        File fresh = new File(saveTik, "2.mp4");
        // The three videos cover the thumbnail cases: 1 has a cached thumbnail, 2 is registered as
        // decodable, and 3 has neither. The text file must not be listed.
        Files.write(cached.toPath(), new byte[]{1});
        Files.write(fresh.toPath(), new byte[]{1});
        Files.write(new File(saveTik, "3.mp4").toPath(), new byte[]{1});
        Files.write(new File(saveTik, "notes.txt").toPath(), new byte[]{1});
        Files.write(new File(saveTik, ".thumbs/1.jpg").toPath(), new byte[]{1});
        DeviceHost.decodesAsVideo(fresh);

        HomeActivity activity = tap(R.id.navigation_dashboard);
        RecyclerView grid = activity.findViewById(R.id.gridView);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.grid_layout).getVisibility());
        // Only the three .mp4 files are counted, and they are laid out in two columns.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // A non-empty thumbnail for 2, the one video registered as decodable, is expected to have
        // been written into .thumbs.
        assertTrue(new File(saveTik, ".thumbs/2.jpg").length() > 0);

        // Item order isn't checked, so only the player target and an .mp4 url are.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgVideo).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("url").endsWith(".mp4"));
    }

    @Test
    public void downloadsWithNoVideosShowsTheEmptyState() throws Exception {
        saveTik();
        HomeActivity activity = tap(R.id.navigation_dashboard);
        // An empty SaveTik folder shows the empty-state image instead of the grid.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.image_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.grid_layout).getVisibility());
    }

    @Test
    public void notificationsShowsTheViewModelText() throws Exception {
        HomeActivity activity = tap(R.id.navigation_notifications);
        assertEquals("No new notifications", ((TextView) activity.findViewById(R.id.text_notifications)).getText().toString());
    }
}
