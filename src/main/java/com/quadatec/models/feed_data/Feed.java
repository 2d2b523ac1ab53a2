package com.quadatec.models.feed_data;

import com.quadatec.models.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of GET_FEED, GET_FEED_FOR_USER_ID, GET_POSTS_BY_USER_ID and HASH_TAG_FEED: posts and the next offset.
 */
public class Feed extends BaseBean {
    @SerializedName("data")
    @Expose
    private List<FeedData> data;

    @SerializedName("offset")
    @Expose
    private int offset;

    public List<FeedData> getData() {
        return data;
    }

    public int getOffset() {
        return offset;
    }
}
