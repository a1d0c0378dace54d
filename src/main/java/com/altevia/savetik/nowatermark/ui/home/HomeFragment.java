/*
 * Turns a pasted or shared video link into a saved MP4. submitUrl checks the link with URLUtil and
 * a regex from Firebase Remote Config, checks connectivity, resets the shared HomeViewModel state
 * and calls fetchVideo; onViewCreated observes the LiveData from fetchVideo and reacts to each
 * ApiResponse. A response with a thumbnail, while no file is saved, fills the preview card and
 * wires its buttons; other responses go to startDownload. VideoDownloadTask enqueues the file with
 * DownloadManager and polls it off the main thread, then onPostExecute either restores the card or
 * calls showDownloadedVideo. Because onViewCreated sets viewModel and remoteConfig, it must run
 * before submitUrl.
 */
package com.altevia.savetik.nowatermark.ui.home;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.altevia.savetik.nowatermark.R;
import com.altevia.savetik.nowatermark.network.downloadablevideourl.ApiResponse;
import com.altevia.savetik.nowatermark.network.downloadablevideourl.DownloadableVideoURLModel;

import app.download.DownloadStatus;
import app.home.DownloadClickListener;
import app.home.HomeViewModel;
import app.home.PasteClickListener;
import app.home.PermissionClickListener;
import app.home.PlayClickListener;
import app.home.SearchClickListener;
import app.home.ShareClickListener;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.regex.Pattern;

public class HomeFragment extends Fragment {

    /**
     * Taken from the activity scope in onViewCreated, so its values outlive this fragment's view
     * and are what the observer reads back after the view is recreated.
     */
    public HomeViewModel viewModel;
    public TextView videoText;
    public EditText editText;
    public AdView adView;
    public AdView afterClickAds;
    public ProgressBar progressBar;
    public Button withWatermarkButton;
    public Button withoutWatermarkButton;
    public CardView downloadCard;
    public ImageView videoImage;
    public CardView afterDownloadedVideo;
    public ImageView downloadedVideoImage;
    public FloatingActionButton floatingActionButton;
    /**
     * Passed with intentType to fetchVideo in onViewCreated; in this class both keep their initial
     * null.
     */
    public String intentAction = null;
    public long lastUpdateTime = 0L;

    public String intentType = null;


    /**
     * Depends on onViewCreated having set remoteConfig and viewModel. The "regex" value must match
     * the whole URL because matches() is used, not find(). A null or empty url fails
     * URLUtil.isValidUrl and lands in the invalid-URL toast.
     */
    public final void submitUrl(String url) {
        if (URLUtil.isValidUrl(url) &&
                Pattern.compile(remoteConfig.getString("regex")).matcher(url).matches()) {
            // check internet connection
            ConnectivityManager cm =
                    (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

            // getActiveNetworkInfo returns null when there is no default network, and that counts
            // as offline.
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null &&
                    activeNetwork.isConnectedOrConnecting();
            if (isConnected) {
                // reset the viewModel as a new URL is submitted
                editText.setText(url);
                floatingActionButton.setImageResource(R.drawable.ic_help_outline_black_24dp);
                afterDownloadedVideo.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                // The previous video and share URLs are cleared so the new link does not reuse
                // state from the last one. submittedUrlLive receives the submitted URL, and
                // onViewCreated writes its value back into the text field.
                viewModel.videoUrlLive.setValue(null);
                viewModel.shareUrlLive.setValue(null);
                viewModel.submittedUrlLive.setValue(url);
                DownloadableVideoURLModel model = new DownloadableVideoURLModel(null, null);
                ApiResponse emptyResponse = new ApiResponse(model);
                // The first banner is destroyed, not just hidden, so it stays gone for the rest of
                // this view; onCreateView loads a fresh one the next time the view is built.
                adView.setVisibility(View.GONE);
                adView.destroy();
                afterClickAds.setVisibility(View.VISIBLE);
                afterClickAds.loadAd(new AdRequest.Builder().build());
                // postValue queues the placeholder for the main thread, so observers of the
                // returned LiveData get it after this method returns, not during it.
                viewModel.fetchVideo(url, null).postValue(emptyResponse);
            } else {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getActivity(),
                        "It looks like you are not connected to Internet",
                        Toast.LENGTH_SHORT).show();
            }
        }
        // Handle invalid URL
        else {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(getActivity(), "Please use a valid TikTok URL", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only binds views and click listeners. The fields set here are read by submitUrl and by the
     * observer in onViewCreated, which the fragment lifecycle runs after this returns.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);

        TextInputLayout textInputLayout = root.findViewById(R.id.textInputLayout2);

        progressBar = root.findViewById(R.id.progress);

        editText = root.findViewById(R.id.edit_text);
        downloadCard = root.findViewById(R.id.download_card);
        videoImage = root.findViewById(R.id.video_image);
        videoText = root.findViewById(R.id.video_text);
        withWatermarkButton = root.findViewById(R.id.with_watermark);
        withoutWatermarkButton = root.findViewById(R.id.with_out_watermark);
        afterDownloadedVideo = root.findViewById(R.id.after_downloaded_video);
        adView = root.findViewById(R.id.adView);
        adView.setVisibility(View.VISIBLE);
        afterClickAds = root.findViewById(R.id.after_click_ads);
        adView.loadAd(new AdRequest.Builder().build());
        downloadedVideoImage = root.findViewById(R.id.downloaded_video_image);
        floatingActionButton = root.findViewById(R.id.floatingActionButton);
        root.findViewById(R.id.submit_button).setOnClickListener(new SearchClickListener(this));

        root.findViewById(R.id.paste_button).setOnClickListener(new PasteClickListener(this));

        floatingActionButton.setOnClickListener(new ShareClickListener(this));
        return root;
    }

    /**
     * Assigned in onViewCreated; submitUrl reads its "regex" string each time a link is submitted.
     */
    public com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Using the activity as owner means the same HomeViewModel instance comes back after
        // rotation or re-entry, carrying the last URLs and the loading flag.
        viewModel = new ViewModelProvider(getActivity()).get(HomeViewModel.class);

        // remote config holding the URL regex
        remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();

        Intent intentRaw = getActivity().getIntent();

        String action = intentRaw.getAction();
        final String type = intentRaw.getType();

        // Restores the last submitted link into the field when the view is rebuilt.
        editText.setText(viewModel.submittedUrlLive.getValue());

        LiveData<ApiResponse> data = viewModel.fetchVideo(intentAction, intentType);
        LifecycleOwner owner = getViewLifecycleOwner();
        // Observes with the view lifecycle, so when the view is recreated the latest response is
        // delivered again. If a file was already saved, the else branch below then runs
        // startDownload, which only redisplays the saved video.
        data.observe(owner, response -> {
            if (response != null) {
                if (response.getError() == null) {
                    if (response.video_meta.get_video_URL() != null) {
                        adView.setVisibility(View.GONE);
                        adView.destroy();
                        afterClickAds.destroy();
                        afterClickAds.setVisibility(View.VISIBLE);
                        afterClickAds.loadAd(new AdRequest.Builder().build());

                        // The preview card is filled only while getShareUrl() is null. It shows
                        // the title, falls back to the user name when the title is null, and sets
                        // the three click handlers.
                        if (response.video_meta.get_thumbnail() != null && viewModel.getShareUrl() == null) {
                            String url = response.getVideo_meta().get_video_URL();
                            viewModel.videoUrlLive.setValue(url);
                            String username = response.getVideo_meta().get_user_name(),
                                    description = response.getVideo_meta().get_title(),
                                    thumbnail = response.getVideo_meta().get_thumbnail();
                            viewModel.thumbnailUrlLive.setValue(thumbnail);

                            if (description == null) {
                                videoText.setText(username);
                            } else {
                                videoText.setText(description);
                            }
                            RequestOptions imgOptions = new RequestOptions().placeholder(R.drawable.exo_controls_play).error(R.drawable.exo_controls_play);
                            Glide.with(this).load(viewModel.thumbnailUrlLive.getValue()).apply(imgOptions).into(videoImage);
                            downloadCard.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            withoutWatermarkButton.setOnClickListener(new DownloadClickListener(this));
                            withWatermarkButton.setOnClickListener(new PermissionClickListener(this));
                            videoImage.setOnClickListener(new PlayClickListener(this));
                        } else {
                            // This reads loadingLive.getValue() as a boolean, so the flag must
                            // already hold a value. While a download is running, only the spinner
                            // is shown, which keeps a second task from starting.
                            if (!viewModel.loadingLive.getValue()) {
                                startDownload(response.getVideo_meta().get_video_URL());
                            } else {
                                progressBar.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    // Any error in the response ends the request with a toast and a log entry, and
                    // the spinner is hidden.
                    Throwable error = response.getError();
                    Toast.makeText(getActivity(),
                            "Network Error, Please try again or contact us",
                            Toast.LENGTH_SHORT).show();
                    Log.e("TAG", "Error is " + error.getLocalizedMessage());
                    progressBar.setVisibility(View.GONE);
                }
            }
            else {
                Log.d("TAG", "might have to fix later");
            }
        });

        // when user shares the link
        if ((Intent.ACTION_SEND.equals(action)) && type != null) {
            if ("text/plain".equals(type)) {
                String sharedText = intentRaw.getStringExtra(Intent.EXTRA_TEXT);
                submitUrl(sharedText);
                intentRaw.replaceExtras(new Bundle());
                intentRaw.setAction("");
                intentRaw.setData(null);
                intentRaw.setFlags(0);
            }
        } else {
            // Without a share there is nothing in flight, so the spinner is hidden.
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * A known share URL means the file is already saved, so the saved view is shown instead of
     * downloading again. Otherwise loadingLive becomes true before the task starts, which the
     * observer checks.
     */
    public final void startDownload(String url) {
        if (viewModel.getShareUrl() == null ) {
            downloadCard.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            viewModel.loadingLive.setValue(true);
            new VideoDownloadTask(requireContext(), url).execute();
        } else {
            showDownloadedVideo(viewModel.getShareUrl());
        }
    }

    /**
     * Stores the saved path as the share URL and reuses the thumbnail held in thumbnailUrlLive. The
     * play handler reads getShareUrl() when clicked, not the url passed in here.
     */
    public final void showDownloadedVideo(String url) {
        viewModel.shareUrlLive.setValue(url);
        RequestOptions imgOptions = new RequestOptions().placeholder(R.drawable.exo_controls_play).error(R.drawable.exo_controls_play);
        Glide.with(this).load(viewModel.thumbnailUrlLive.getValue()).apply(imgOptions).into(downloadedVideoImage);
        downloadCard.setVisibility(View.GONE);
        afterDownloadedVideo.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        // The floating button becomes a share action here; submitUrl switches it back to the help
        // icon for the next link.
        floatingActionButton.setImageResource(R.drawable.ic_share_black_24dp);
        downloadedVideoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), PlayerActivity.class);
                intent.putExtra("url", viewModel.getShareUrl());
                getContext().startActivity(intent);
            }
        });


    }

    /**
     * doInBackground runs on a worker thread: it creates the folders, enqueues the request and
     * waits for a final status. onPostExecute then runs on the main thread and touches this
     * fragment's views and viewModel through the inner-class reference. The context is held only
     * weakly.
     */
    public class VideoDownloadTask extends AsyncTask<Void, Void, HashMap<String, String>> {
        public WeakReference<Context> contextRef;
        public String fileUrl;

        public VideoDownloadTask(Context context, String fileUrl) {
            this.contextRef = new WeakReference<>(context);
            this.fileUrl = fileUrl;
        }

        @Override
        public HashMap<String, String> doInBackground(Void... voids) {
            DownloadStatus downloadStatus = new DownloadStatus();
            Context context = contextRef.get();
            try {
                // A failure creating the folder or its hidden .thumbs subfolder is only logged,
                // and the download is enqueued anyway.
                File rootDir = new File(Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        + File.separator + "SaveTik/");
                if (!rootDir.exists()) {
                    rootDir.mkdirs();
                }
                File thumb = new File(Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        + File.separator + "SaveTik/.thumbs/");

                if (!thumb.exists()) {
                    thumb.mkdirs();
                }

            } catch (Exception e) {
                Log.d("Exception", e.toString());
            }
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fileUrl));
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // Named after the current time in milliseconds with an .mp4 suffix, which is what
            // DownloadsFragment's name filter picks up.
            String filename = System.currentTimeMillis() + ".mp4";
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "SaveTik/" +
                    File.separator + filename);
            downloadStatus.downloadManager =
                    (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            long downloadId = downloadStatus.downloadManager.enqueue(request);
            downloadStatus.downloadId = downloadId;
            // Built separately from the destination given to DownloadManager; it names the same
            // file in the same folder and is handed to onPostExecute as file_path.
            String downloadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            downloadPath += File.separator + "SaveTik/" + filename;
            String statusMsg = downloadStatus.readStatus();
            // poll the download until it succeeds, fails or is removed ("FAIL")
            while (!statusMsg.equals("STATUS_SUCCESSFUL")) {
                Log.d("status", statusMsg);
                statusMsg = downloadStatus.readStatus();
                if (statusMsg.equals("STATUS_FAILED") || statusMsg.equals("FAIL")) {
                    break;
                }
            }
            // The map's "status" and "file_path" keys are the only two values onPostExecute reads.
            HashMap<String, String> result = new HashMap<>();
            result.put("status", statusMsg);
            result.put("file_path", downloadPath);
            return result;

        }

        @Override
        public void onPostExecute(HashMap<String, String> result) {
            // The flag is cleared before branching, so the observer can start a new download after
            // either outcome.
            viewModel.loadingLive.setValue(false);
            String status = result.get("status");
            // The polling loop exits only on success, failure or removal, so any status other than
            // STATUS_FAILED or FAIL here means success.
            if (status.equals("STATUS_FAILED") || status.equals("FAIL")) {
                // On failure the preview card comes back so the user can press a download button
                // again.
                progressBar.setVisibility(View.GONE);
                downloadCard.setVisibility(View.VISIBLE);
                Toast.makeText(getActivity(),
                        "Download failed",
                        Toast.LENGTH_SHORT).show();
            } else {
                showDownloadedVideo(result.get("file_path"));
            }
        }
    }

    /**
     * Checks whether this process holds the write permission. requireContext throws
     * IllegalStateException if the fragment is not attached, so call it only while attached.
     */
    public static boolean hasStoragePermission(HomeFragment homeFragment) {
        return homeFragment.requireContext().checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

}
