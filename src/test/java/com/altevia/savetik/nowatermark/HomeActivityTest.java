/*
 * Checks HomeActivity launched without a shared link: its start screen and storage request, the
 * info, permission and help dialogs, the menu links, and MainActivity's layout. Each test gets a
 * freshly resumed activity from start, and dialogs are reached through the tags of their
 * DialogFragments.
 */
package com.altevia.savetik.nowatermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.download.dialog.InfoDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private HomeActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private AlertDialog dialog(String tag) {
        // Idled first because showing a DialogFragment adds it through a transaction that runs on
        // the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return (AlertDialog) fragment.getDialog();
    }

    private static String message(Dialog dialog) {
        // AlertDialog puts its message in the platform's message view.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void startsOnTheHomeTabWithTheSnackbarAndAsksForStorage() {
        assertEquals("SaveTik", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(R.id.navigation_home, ((BottomNavigationView) activity.findViewById(R.id.nav_view)).getSelectedItemId());
        assertNotNull(activity.findViewById(R.id.submit_button));
        TextView snack = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Paste a video link and tap Submit.", snack.getText().toString());
        // info_box is "null" in the defaults: no info dialog.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("info"));
        // 100 is the request code that the permission results in the other tests are sent with.
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void infoDialogShowsItsTextAsHtml() {
        InfoDialog dialog = InfoDialog.newInstance();
        Bundle bd = new Bundle();
        bd.putString("info_text", "<b>New</b> version");
        dialog.setArguments(bd);
        dialog.show(activity.getSupportFragmentManager(), "info");
        // The bold tags are rendered, not shown, so the message reads as plain text.
        assertEquals("New version", message(dialog("info")));
    }

    @Test
    public void permissionResultShowsToastOrPermissionDialog() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // A granted result toasts and opens no dialog. The empty results array below counts as not
        // granted and opens the Permission dialog.
        activity.onRequestPermissionsResult(100, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Start Downloading Now!", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("Permission"));

        activity.onRequestPermissionsResult(100, permissions, new int[0]);
        assertEquals(activity.getString(R.string.ask_permission), message(dialog("Permission")));
    }

    @Test
    public void permissionDialogOpensAppSettingsOrToastsOnCancel() {
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = dialog("Permission");
        // The positive button sends the user to this app's details page in system settings,
        // identified by its package URI.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.altevia.savetik.nowatermark", settings.getDataString());

        // Empty permission and result arrays also bring the dialog back, here to test the negative
        // button, which toasts the same request text.
        activity.onRequestPermissionsResult(100, new String[0], new int[0]);
        dialog("Permission").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.ask_permission), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuOpensContactAndStoreLinks() {
        // Each menu item starts a view intent for a link rather than one of the app's activities.
        shadowOf(activity).clickMenuItem(R.id.contact_us);
        Intent contact = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, contact.getAction());
        assertEquals("https://t.me/", contact.getDataString());
        shadowOf(activity).clickMenuItem(R.id.rate_us);
        assertEquals("https://play.google.com/store/apps/details?id=com.altevia.savetik.nowatermark",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void floatingButtonBeforeAnyDownloadOpensHelp() {
        // With no download yet, the floating button opens help. After a download it shares the
        // video instead, as HomeFragmentTest shows.
        activity.findViewById(R.id.floatingActionButton).performClick();
        // Line breaks are stripped so the numbered steps compare as one string.
        assertEquals("How to save a video1. Copy the video link in its app.2. Paste it here and tap Submit."
                + "3. Choose with or without watermark.", message(dialog("helper")).replace("\n", ""));
    }

    @Test
    public void mainActivityShowsItsLayout() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first child of the content frame is the layout MainActivity sets, and its first
        // child is the title.
        android.view.ViewGroup layout = (android.view.ViewGroup) ((android.view.ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("SaveTik", ((TextView) layout.getChildAt(0)).getText().toString());
    }
}
