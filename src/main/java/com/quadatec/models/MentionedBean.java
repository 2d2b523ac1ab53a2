/*
 * The list comes back exactly as Gson parsed it, so it is null when the response has no "data"
 * key.
 */
package com.quadatec.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of GET_USER_NAME: users matching an @-mention.
 */
public class MentionedBean extends BaseBean {
    @SerializedName("data")
    @Expose
    private List<MentionedData> data;

    public List<MentionedData> getData() {
        return data;
    }
}
