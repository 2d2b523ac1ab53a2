/*
 * Gson reads one string, the "file" key, which getFile returns unchanged.
 */
package com.quadatec.models.feature_header;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Video of the featured header.
 */
public class Video {
    @SerializedName("file")
    @Expose
    private String file;

    public String getFile() {
        return file;
    }
}
