package com.quadatec.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of POST_USER_LIKES: the users who liked a post.
 */
public class LikesDataBean extends BaseBean {
    @SerializedName("data")
    @Expose
    private List<LikesData> data;

    public List<LikesData> getData() {
        return data;
    }
}
