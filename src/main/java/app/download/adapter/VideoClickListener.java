/*
 * Opens PlayerActivity for one local video file, passing its absolute path in the "url" extra. The
 * intent is built from the clicked view's context but started through the adapter's context.
 */
package app.download.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.altevia.savetik.nowatermark.ui.home.PlayerActivity;

import java.io.File;

public final class VideoClickListener implements View.OnClickListener {

    public final VideoAdapter adapter;
    public final File file;

    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra("url", this.file.getAbsolutePath());
        this.adapter.context.startActivity(intent);
    }

    public VideoClickListener(VideoAdapter adapter, File file) {
        this.adapter = adapter;
        this.file = file;
    }
}
