/*
 * Holds the outcome of one backend call: each constructor sets exactly one of the model or the
 * error and leaves the other null, so callers can test the error first. The setters can change
 * either field afterwards.
 */
package com.altevia.savetik.nowatermark.network.downloadablevideourl;

public class ApiResponse {
    public DownloadableVideoURLModel video_meta;

    public Throwable error;
    public ApiResponse(DownloadableVideoURLModel video_meta) {
        this.video_meta = video_meta;
        this.error = null;
    }
    public Throwable getError() {
        return error;
    }

    public DownloadableVideoURLModel getVideo_meta() {
        return video_meta;
    }

    public void setError(Throwable error) {
        this.error = error;
    }

    public void setVideo_meta(DownloadableVideoURLModel video_meta) {
        this.video_meta = video_meta;
    }

    public ApiResponse(Throwable error) {
        this.error = error;
        this.video_meta = null;
    }

    /**
     * Returns its argument unchanged.
     */
    public String hold_thumbnail_url(String url){
        return url;
    }
}
