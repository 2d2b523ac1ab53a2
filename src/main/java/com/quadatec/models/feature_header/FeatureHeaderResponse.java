package com.quadatec.models.feature_header;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Header of the featured screens: a slideshow, or when that is null the first video.
 */
public class FeatureHeaderResponse {
    @SerializedName("slideshow")
    @Expose
    private Object slideshow;

    @SerializedName("video")
    @Expose
    private List<Video> video;

    public Object getSlideshow() {
        return slideshow;
    }

    public List<Video> getVideo() {
        return video;
    }
}
