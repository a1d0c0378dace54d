/*
 * Serves as both the request body and the parsed response for the video endpoints, with Gson
 * mapping the JSON keys named in the annotations onto its fields.
 */
package com.altevia.savetik.nowatermark.network.downloadablevideourl;

import com.google.gson.annotations.SerializedName;

public class DownloadableVideoURLModel {
    @SerializedName("url")
    public String video_url ;

    @SerializedName("title")
    public String title ;

    @SerializedName("src")
    public String video_id ;

    @SerializedName("thumbnail")
    public String thumbnail;

    @SerializedName("user_name")
    public String user_name;

    /**
     * Sets only the URL and the id; the other fields stay null, and Gson by default leaves null
     * fields out of the JSON, so a request carries just "url" and, when the id is set, "src".
     */
    public DownloadableVideoURLModel(String video_url, String video_id) {
        this.video_url = video_url;
        this.video_id = video_id;
    }

    public String get_thumbnail() {
        return thumbnail;
    }

    public String get_title() {
        return title;
    }

    public String get_user_name() {
        return user_name;
    }

    public String get_video_URL() {
        return this.video_url;
    }

    public String get_video_id() {
        return video_id;
    }

    public void set_Video_URL(String request_url) {
        this.video_url = request_url;
    }

    public void set_thumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void set_title(String title) {
        this.title = title;
    }

    public void set_user_name(String user_name) {
        this.user_name = user_name;
    }

    public void set_video_id(String video_id) {
        this.video_id = video_id;
    }

}
