package com.quadatec.models;

import com.quadatec.models.my_folio.AllCommentData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of COMMENT_BY_POST: one page of a post's comments and the next offset.
 */
public class AllCommentDataBean extends BaseBean {
    @SerializedName("data")
    @Expose
    private List<AllCommentData> data;

    @SerializedName("offset")
    @Expose
    private Integer offset;

    public List<AllCommentData> getData() {
        return data;
    }

    public Integer getOffset() {
        return offset;
    }
}
