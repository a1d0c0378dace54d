/*
 * Shares the downloaded video when a share URL exists and the afterDownloadedVideo view is
 * visible; otherwise it shows HelpDialog. The share intent carries the URL as a stream,
 * app_share_text as text, and a read grant so the receiving app can open the URI.
 */
package app.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.altevia.savetik.nowatermark.R;
import com.altevia.savetik.nowatermark.ui.home.HomeFragment;

import app.download.dialog.HelpDialog;

public class ShareClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    /**
     * @param fragment {@link HomeFragment}.
     */
    public ShareClickListener(final HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.viewModel.getShareUrl() != null &&
                this.fragment.afterDownloadedVideo.getVisibility() == View.VISIBLE) {
            Uri uri = Uri.parse(this.fragment.viewModel.getShareUrl());
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setAction(Intent.ACTION_SEND);
            // This type is replaced by the later setType call, so the intent goes out typed
            // "image/jpeg".
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, this.fragment.getString(R.string.app_share_text));
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/jpeg");
            // The grant lets the chosen app read the stream URI even if it lacks its own
            // permission for it.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            this.fragment.startActivity(intent);
        } else {
            // Without a share URL, or before the downloaded-video view is shown, the help text is
            // offered instead.
            androidx.fragment.app.FragmentManager manager = this.fragment.getActivity().getSupportFragmentManager();
            HelpDialog dialogFragment = new HelpDialog();
            dialogFragment.show(manager, "helper");
        }
    }
}
