/*
 * Builds a request model from a video URL and an optional id, posts it to one of two backend
 * endpoints with an Authorization header read from Remote Config, and exposes the outcome as
 * LiveData. Each call returns a fresh LiveData that receives exactly one ApiResponse, holding
 * either the parsed model or an error.
 */
package com.altevia.savetik.nowatermark.network.downloadablevideourl;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class ApiRequest {

    public DownloadableVideoURLService endpoints;
    public static FirebaseRemoteConfig mFirebaseRemoteConfig=
            FirebaseRemoteConfig.getInstance();

    public ApiRequest() {
    }

    /**
     * Returns at once with an empty LiveData; observers see a value only after the asynchronous
     * call finishes, delivered through postValue so it works from any thread.
     */
    public LiveData<ApiResponse> getDataFromApi(String url, String id) {
        MutableLiveData<ApiResponse> apiResponse = new MutableLiveData<>();
        DownloadableVideoURLModel model = new DownloadableVideoURLModel(url, id);
        DownloadableVideoURLService service = DownloadableVideoURLClient.getRetrofitInstance().create(DownloadableVideoURLService.class);
        Call<DownloadableVideoURLModel> call;

        // A null id selects the /video endpoint; any non-null id selects /video/process.
        if (id == null) {
            call = service.get_video_url(model,mFirebaseRemoteConfig.getString("AUTH_KEY"));
        } else {
            call = service.get_no_watermark_url(model, mFirebaseRemoteConfig.getString("AUTH_KEY"));
        }

        call.enqueue(new Callback<DownloadableVideoURLModel>() {
            @Override
            public void onResponse(Call<DownloadableVideoURLModel> call, Response<DownloadableVideoURLModel> response) {
                // A failed status or empty body posts a response holding only the error.
                if (response.body() != null && response.raw().isSuccessful()) {
                    ApiResponse apiResponse1 = new ApiResponse(response.body());
                    apiResponse.postValue(apiResponse1);
                } else {
                    apiResponse.postValue(new ApiResponse(new HttpException(response)));
                }
            }

            @Override
            public void onFailure(Call<DownloadableVideoURLModel> call, Throwable t) {
                apiResponse.postValue(new ApiResponse(t));
            }
        });
        return apiResponse;
    }

}
