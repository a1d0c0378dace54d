/*
 * Holds home screen state as LiveData: the submitted URL, the video, thumbnail and share URLs, a
 * loading flag that starts false, and responseLive, which merges API results. fetchVideo asks
 * ApiRequest for a LiveData and adds it as a source of responseLive, so observers of responseLive
 * see each result. getShareUrl and getVideoUrl read current values without observing.
 */
package app.home;

import androidx.lifecycle.LiveData;

import com.altevia.savetik.nowatermark.network.downloadablevideourl.ApiRequest;
import com.altevia.savetik.nowatermark.network.downloadablevideourl.ApiResponse;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

public class HomeViewModel extends ViewModel {

    public ApiRequest apiRequest;
    /**
     * As a MediatorLiveData, it only observes its sources while it has an active observer of its
     * own.
     */
    public MediatorLiveData<ApiResponse> responseLive;
    public MutableLiveData<String> shareUrlLive = new MutableLiveData<>();
    public MutableLiveData<String> videoUrlLive;
    public MutableLiveData<String> thumbnailUrlLive = new MutableLiveData<>();
    public MutableLiveData<Boolean> loadingLive;
    public MutableLiveData<String> submittedUrlLive = new MutableLiveData<>();

    public HomeViewModel() {
        this.videoUrlLive = new MutableLiveData<>();
        this.loadingLive = new MutableLiveData<>();
        this.loadingLive.setValue(false);
        this.responseLive = new MediatorLiveData<>();
        this.apiRequest = new ApiRequest();
    }

    /**
     * Registers the API result as a source of {@link #responseLive}, which forwards every value it emits.
     *
     * @return the response LiveData.
     */
    public MutableLiveData<ApiResponse> fetchVideo(final String url, final String id) {
        // A null url registers nothing; responseLive is returned as it is.
        if(url != null) {
            // Each call with a non-null url adds another source, and earlier sources are never
            // removed, so any of them emitting later still updates responseLive.
            LiveData<ApiResponse> dataFromApi = this.apiRequest.getDataFromApi(url, id);
            Observer<ApiResponse> observer = new Observer<ApiResponse>() {

                @Override
                public final void onChanged(ApiResponse apiResponse) {
                    // setValue is safe here because mediator source callbacks run on the main
                    // thread.
                    responseLive.setValue(apiResponse);
                }
            };
            this.responseLive.addSource(dataFromApi, observer);
        }
        return this.responseLive;
    }

    public String getShareUrl() {
        // Returns null until a share URL has been set, since shareUrlLive starts with no value;
        // ShareClickListener relies on that check.
        return shareUrlLive.getValue();
    }

    public String getVideoUrl() {
        return videoUrlLive.getValue();
    }
}
