package com.quadatec.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of ALL_LIVE_STREAMS and MY_LIVE_STREAMS: the live streams.
 */
public class LiveStreamsData extends BaseBean {
    @SerializedName("data")
    @Expose
    private List<DataItem> data;

    public List<DataItem> getData() {
        return data;
    }
}
