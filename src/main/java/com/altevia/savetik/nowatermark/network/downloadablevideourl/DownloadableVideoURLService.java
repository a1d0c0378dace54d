package com.altevia.savetik.nowatermark.network.downloadablevideourl;

import p.t.l_2;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;

/**
 * Both calls send the model as the JSON body and the key in the Authorization header.
 */
public interface DownloadableVideoURLService {
    @l_2("/video")
    Call<DownloadableVideoURLModel> get_video_url(@Body DownloadableVideoURLModel call_model,@Header("Authorization") String authKey);
    /**
     * Used only when a video id is present.
     */
    @l_2("/video/process")
    Call<DownloadableVideoURLModel> get_no_watermark_url(@Body DownloadableVideoURLModel call_model, @Header("Authorization") String authKey);
}
