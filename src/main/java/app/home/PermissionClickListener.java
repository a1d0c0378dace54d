/*
 * Starts a download of the view model's current video URL through HomeFragment.startDownload when
 * storage permission is held, and shows PermissionDialog under tag "Permission" otherwise. Unlike
 * DownloadClickListener, it applies no one-second throttle.
 */
package app.home;

import android.view.View;

import com.altevia.savetik.nowatermark.ui.home.HomeFragment;

import androidx.fragment.app.FragmentManager;

import app.download.dialog.PermissionDialog;

public class PermissionClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public PermissionClickListener(final HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!HomeFragment.hasStoragePermission(this.fragment)) {
            FragmentManager manager = this.fragment.requireActivity().getSupportFragmentManager();
            PermissionDialog dialogFragment = new PermissionDialog();
            dialogFragment.show(manager, "Permission");
        } else {
            // getVideoUrl is null until videoUrlLive has been given a value.
            this.fragment.startDownload(this.fragment.viewModel.getVideoUrl());
        }
    }
}
