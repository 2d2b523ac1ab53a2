/*
 * Reply to posting a comment, carrying the stored comment as PostCommentData under "data".
 */
package com.quadatec.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostCommentBean extends BaseBean {

    @SerializedName("data")
    @Expose
    private PostCommentData data;

    /**
     * These accessors read and write the status field inherited from BaseBean.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public PostCommentData getData() {
        return data;
    }

    public void setData(PostCommentData data) {
        this.data = data;
    }
}
