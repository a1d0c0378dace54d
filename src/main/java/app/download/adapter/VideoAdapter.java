/*
 * Binds a list of video files to RecyclerView rows that each show a thumbnail. Tapping a thumbnail
 * opens the player through VideoClickListener. For each row, onBindViewHolder looks for a cached
 * JPEG under Downloads/SaveTik/.thumbs named after the video's base name and loads it with Glide.
 * If there is none, it decodes a frame from the video, writes it to that path and shows the
 * bitmap. The files list is shared with the caller, and getItemCount reads its size on each call.
 * The context field is also used by VideoClickListener to start the player.
 */
package app.download.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.altevia.savetik.nowatermark.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

    public Context context;
    public ArrayList<File> files;

    /**
     * @param context context used to load thumbnails and open the player.
     * @param files   file list from storage
     */
    public VideoAdapter(Context context, ArrayList<File> files) {
        this.context = context;
        this.files = files;
    }

    @Override
    public void onBindViewHolder(final VideoViewHolder holder, int i) {

        final File file = files.get(i);
        String name = file.getName();
        // The name is cut at the first dot, so "clip.v2.mp4" and "clip.mp4" both map to the
        // thumbnail path ".../.thumbs/clip.jpg".
        int dotIndex = name.indexOf(".");
        if (dotIndex != -1) {
            name = name.substring(0, dotIndex);
        }
        //noinspection ConstantConditions
        String thumbnailPath =
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS).toString() +
                        "/SaveTik/.thumbs/" + name +
                        ".jpg";
        File thumbnail = new File(thumbnailPath);
        if (thumbnail.exists()) {
            Glide.with(context).load(Uri.fromFile(thumbnail)).into(holder.thumbnail);
        } else {
            // The frame is decoded at MINI_KIND size, and the call returns null when no frame can
            // be read.
            Bitmap thumb = ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(),
                    MediaStore.Images.Thumbnails.MINI_KIND);

            // A video whose frame can't be decoded gets no thumbnail file.
            if (thumb != null) try (FileOutputStream outputStream = new FileOutputStream(thumbnail.toString())) {
                // Writing the JPEG at quality 100 to the cache path means the next bind of this
                // file finds it and skips decoding.
                thumb.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
            } catch (final IOException e) {
                e.printStackTrace();
            }

            Glide.with(context).load(thumb)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.thumbnail);
        }

        // A new listener is set on every bind, so a recycled holder always opens the file it
        // currently shows.
        holder.thumbnail.setOnClickListener(new VideoClickListener(this, file));
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view is inflated with attachToRoot false because RecyclerView attaches row views
        // itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.video_row, viewGroup, false);
        return new VideoViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }


    public static final class VideoViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;

        public VideoViewHolder(View view) {
            super(view);

            thumbnail = view.findViewById(R.id.imgVideo);
        }
    }
}
