/*
 * Handles the download button. Clicks less than one second after the last accepted one are dropped
 * with a toast. Without storage permission it shows PermissionDialog; with it, it calls fetchVideo
 * and posts a response into the LiveData that fetchVideo returns.
 */
package app.home;

import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import com.altevia.savetik.nowatermark.network.downloadablevideourl.ApiResponse;
import com.altevia.savetik.nowatermark.network.downloadablevideourl.DownloadableVideoURLModel;
import com.altevia.savetik.nowatermark.ui.home.HomeFragment;

import androidx.fragment.app.FragmentManager;

import app.download.dialog.PermissionDialog;

public class DownloadClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public DownloadClickListener(final HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        long currentTime = SystemClock.elapsedRealtime();
        // elapsedRealtime is monotonic; with lastUpdateTime 5000 and now 5600, the gap is 600 ms,
        // under 1000, so the click is rejected and the timestamp is left unchanged.
        if ((currentTime - this.fragment.lastUpdateTime) < 1000) {
            Toast.makeText(this.fragment.getActivity(), "Too frequent Downloads", Toast.LENGTH_SHORT).show();
            return;
        }
        // The time is stored before the permission check, so a click that only opens the dialog
        // still starts a new one-second window.
        this.fragment.lastUpdateTime = currentTime;

        boolean hasPermission = HomeFragment.hasStoragePermission(this.fragment);
        if (!hasPermission) {
            FragmentManager manager = this.fragment.requireActivity().getSupportFragmentManager();
            PermissionDialog dialogFragment = new PermissionDialog();
            dialogFragment.show(manager, "Permission");
        } else {
            // The posted response wraps a model built from two nulls; postValue hands it to
            // responseLive's observers on the main thread, after fetchVideo has registered any new
            // API source.
            DownloadableVideoURLModel body = new DownloadableVideoURLModel(null, null);
            ApiResponse response = new ApiResponse(body);
            // The first argument becomes fetchVideo's url; when it is null no request is made and
            // responseLive comes back unchanged.
            this.fragment.viewModel.fetchVideo(this.fragment.viewModel.submittedUrlLive.getValue(), this.fragment.viewModel.getVideoUrl()).postValue(response);
        }
    }
}
