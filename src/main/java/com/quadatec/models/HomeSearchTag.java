package com.quadatec.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Tag found by SEARCH (HomeSearchData tags); tag_id opens the tag's items.
 */
public class HomeSearchTag {
    @SerializedName("tag_id")
    @Expose
    private String tagId;

    @SerializedName("label")
    @Expose
    private String label;

    public String getTagId() {
        return tagId;
    }

    public String getLabel() {
        return label;
    }
}
