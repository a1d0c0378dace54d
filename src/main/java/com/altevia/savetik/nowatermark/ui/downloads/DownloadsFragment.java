package com.altevia.savetik.nowatermark.ui.downloads;

import android.content.Context;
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

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the mp4 files in Downloads/SaveTik as a two-column grid, or shows an empty-state layout
 * when there are none. The list is rebuilt every time the view is created.
 */
public final class DownloadsFragment extends Fragment {

    public ArrayList<File> downloadedFiles;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        OnInitListener listener = OnInitListener.INSTANCE;
        MobileAds.initialize(activity, listener);
        ArrayList<File> videos = new ArrayList<>();
        // This must be the same folder that HomeFragment's VideoDownloadTask writes into. If the
        // two paths drift apart, finished downloads will not appear here.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + "/SaveTik");
        File[] files = file.listFiles();
        // listFiles returns null when the folder does not exist yet or cannot be read. In that
        // case the list stays empty and the empty-state layout is shown.
        if (files != null) {
            for (int index = 0; index < files.length; ++index) {
                File entry = files[index];
                String name = entry.getName();
                // The contains check keeps each File in the list at most once.
                if (kotlin.text.StringsKt.contains(name, "mp4", false) && !videos.contains(entry)) {
                    videos.add(entry);
                }
            }
        }
        this.downloadedFiles = videos;
        View root = inflater.inflate(R.layout.fragment_downloads, container, false);
        AdView ad = (AdView) root.findViewById(R.id.adViewDownloads);
        ad.loadAd(new AdRequest.Builder().build());
        ArrayList<File> files2 = downloadedFiles;
        // Exactly one of the two layouts is made visible, chosen by whether any mp4 was found.
        if (files2.size() == 0) {
            RelativeLayout imageLayout = (RelativeLayout) root.findViewById(R.id.image_layout);
            imageLayout.setVisibility(View.VISIBLE);
        } else {
            RelativeLayout grid_layout = (RelativeLayout) root.findViewById(R.id.grid_layout);
            RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.gridView);
            grid_layout.setVisibility(View.VISIBLE);
            Context context = this.requireContext();
            ArrayList<File> adapterFiles = downloadedFiles;
            VideoAdapter adapter = new VideoAdapter(context, adapterFiles);
            Context hostContext = this.getContext();
            GridLayoutManager layoutManager = new GridLayoutManager(hostContext, 2);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(layoutManager);
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
