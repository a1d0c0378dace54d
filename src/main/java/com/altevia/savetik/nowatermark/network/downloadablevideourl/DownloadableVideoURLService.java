/*
 * Declares the two POST endpoints; both send the same model as the JSON body and the given key as
 * the Authorization header, and both parse the reply into the same model.
 */
package com.altevia.savetik.nowatermark.network.downloadablevideourl;

import retrofit2.http.POST;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;

public interface DownloadableVideoURLService {
    @POST("/video")
    Call<DownloadableVideoURLModel> get_video_url(@Body DownloadableVideoURLModel call_model,@Header("Authorization") String authKey);
    @POST("/video/process")
    Call<DownloadableVideoURLModel> get_no_watermark_url(@Body DownloadableVideoURLModel call_model, @Header("Authorization") String authKey);
}
