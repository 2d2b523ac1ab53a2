/*
 * Gson fills both strings from the download_url and transcoder_name keys; there are no setters, so
 * a recording stays as parsed.
 */
package com.quadatec.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Recording of a stopped live stream (GET_RECORDINGS).
 */
public class StoredVideo {
    @SerializedName("download_url")
    @Expose
    private String downloadUrl;

    @SerializedName("transcoder_name")
    @Expose
    private String transcoderName;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getTranscoderName() {
        return transcoderName;
    }
}
