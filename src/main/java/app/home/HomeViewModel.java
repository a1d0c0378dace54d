package app.home;

import androidx.lifecycle.LiveData;

import com.altevia.savetik.nowatermark.network.downloadablevideourl.ApiRequest;
import com.altevia.savetik.nowatermark.network.downloadablevideourl.ApiResponse;

import h.q.a0;
import h.q.q;
import h.q.s;
import h.q.t;

/**
 * Home screen state as observable values; loadingLive starts false.
 */
public class HomeViewModel extends a0 {

    public ApiRequest apiRequest;
    public q<ApiResponse> responseLive;
    public s<String> shareUrlLive = new s<>();
    public s<String> videoUrlLive;
    public s<String> statusLive = new s<>();
    public s<Boolean> loadingLive;
    public s<String> errorLive = new s<>();

    public HomeViewModel() {
        this.videoUrlLive = new s<>();
        this.loadingLive = new s<>();
        this.loadingLive.b(false);
        this.responseLive = new q<>();
        this.apiRequest = new ApiRequest();
    }

    /**
     * Registers the API result as a source of {@link #responseLive}, which forwards every value it emits.
     *
     * @return the response LiveData.
     */
    public s<ApiResponse> fetchVideo(final String id, final String callback) {
        // A null id registers nothing; responseLive is returned as it is.
        if(id != null) {
            LiveData dataFromApi = this.apiRequest.getDataFromApi(id, callback);
            // Every value from the API LiveData is copied into responseLive.
            t<ApiResponse> observer = new t<ApiResponse>() {

                @Override
                public final void a(ApiResponse apiResponse) {
                    responseLive.b(apiResponse);
                }
            };
            q.a source = new q.a<>(dataFromApi, observer);
            q.a existing = this.responseLive.k.b(dataFromApi, source);
            // Each call makes a new observer, so if getDataFromApi returns a LiveData that is
            // already added, this throws.
            if (existing != null && existing.b != observer) {
                throw new IllegalArgumentException("This source was already added with the different observer");
            }
            // Start listening right away when the response LiveData already has active observers
            if (existing == null && this.responseLive.c > 0) {
                source.a();
            }
        }
        return this.responseLive;
    }

    public String getShareUrl() {
        return shareUrlLive.a();
    }

    public String getVideoUrl() {
        return videoUrlLive.a();
    }
}
