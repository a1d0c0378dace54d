/*
 * Lists saved videos: each time the view is built, it scans the app's folder under the public
 * Downloads directory for files whose names contain "mp4" and keeps them in downloadedFiles. It
 * then shows either an empty-state image layout or a two-column grid backed by VideoAdapter. It
 * also starts the ads SDK with a listener that does nothing and requests the banner ad on every
 * view creation.
 */
package com.altevia.savetik.nowatermark.ui.downloads;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.altevia.savetik.nowatermark.R;

import app.download.adapter.VideoAdapter;

import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.util.ArrayList;

public final class DownloadsFragment extends Fragment {

    /**
     * Rebuilt from disk on every onCreateView call, so it holds the files present when the view
     * was last created, not later changes.
     */
    public ArrayList<File> downloadedFiles;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        MobileAds.initialize(getActivity(), OnInitListener.INSTANCE);
        ArrayList<File> videos = new ArrayList<>();
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/SaveTik");
        // listFiles returns null when the folder does not exist or cannot be read, for example
        // before the first download creates it; that case counts as no videos.
        File[] files = file.listFiles();
        if (files != null) {
            for (File entry : files) {
                String name = entry.getName();
                // The filter matches "mp4" anywhere in the name, not only as the extension; the
                // contains check keeps a file from being added twice.
                if (name.contains("mp4") && !videos.contains(entry)) {
                    videos.add(entry);
                }
            }
        }
        this.downloadedFiles = videos;
        View root = inflater.inflate(R.layout.fragment_downloads, container, false);
        AdView ad = root.findViewById(R.id.adViewDownloads);
        ad.loadAd(new AdRequest.Builder().build());
        // Only one of the two containers is switched to visible here: the image layout for an
        // empty list, otherwise the grid.
        if (downloadedFiles.size() == 0) {
            RelativeLayout imageLayout = root.findViewById(R.id.image_layout);
            imageLayout.setVisibility(View.VISIBLE);
        } else {
            RelativeLayout gridLayout = root.findViewById(R.id.grid_layout);
            RecyclerView recyclerView = root.findViewById(R.id.gridView);
            gridLayout.setVisibility(View.VISIBLE);
            VideoAdapter adapter = new VideoAdapter(requireContext(), downloadedFiles);
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(layoutManager);
        }
        return root;
    }

}
