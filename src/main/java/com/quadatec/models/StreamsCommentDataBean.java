package com.quadatec.models;

import com.quadatec.models.my_folio.StreamsCommentData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of GET_STREAMS_COMMENT: one page of a stream's comments and the next offset.
 */
public class StreamsCommentDataBean extends BaseBean {
    @SerializedName("data")
    @Expose
    private List<StreamsCommentData> data;

    @SerializedName("offset")
    @Expose
    private Integer offset;

    public List<StreamsCommentData> getData() {
        return data;
    }

    public Integer getOffset() {
        return offset;
    }
}
