package com.quadatec.models.feed_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Stream created by ADD_LIVE_STREAMS; its id goes to GO_LIVE.
 */
public class LiveData {
    @SerializedName("id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }
}
