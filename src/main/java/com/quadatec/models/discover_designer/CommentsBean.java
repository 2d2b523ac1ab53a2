/*
 * Gson target whose "data" array becomes the item's Datum comments.
 */
package com.quadatec.models.discover_designer;

import com.quadatec.models.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of GET_COMMENTS_BY_ITEM_ID: an item's comments.
 */
public class CommentsBean extends BaseBean {
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    /**
     * Null when the reply lacks "data"; check for null before iterating.
     */
    public List<Datum> getData() {
        return data;
    }
}
