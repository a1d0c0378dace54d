package app.home;

import android.view.View;

import com.altevia.savetik.nowatermark.ui.home.HomeFragment;

import h.n.d.r;

import app.download.dialog.PermissionDialog;

public class PermissionClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public PermissionClickListener(final HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Without storage permission, show the settings dialog; otherwise download the current
        // video URL.
        if (!HomeFragment.hasStoragePermission(this.fragment)) {
            r manager = this.fragment.C().h();
            PermissionDialog dialogFragment = new PermissionDialog();
            dialogFragment.a(manager, "Permission");
        } else {
            this.fragment.startDownload(this.fragment.viewModel.getVideoUrl());
        }
    }
}
