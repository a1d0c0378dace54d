/*
 * Opens PlayerActivity with the view model's current video URL in the "url" extra, the same key
 * VideoClickListener uses for local file paths.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.altevia.savetik.nowatermark.ui.home.HomeFragment;
import com.altevia.savetik.nowatermark.ui.home.PlayerActivity;

public class PlayClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public PlayClickListener(final HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.fragment.getContext(), PlayerActivity.class);
        // The extra is null if no video URL has been set yet.
        intent.putExtra("url", this.fragment.viewModel.getVideoUrl());
        this.fragment.getContext().startActivity(intent);
    }
}
