/*
 * Gson fills id, name and total from their keys, with no setters. total is kept as the String
 * sent, so a caller needing a number must parse it.
 */
package com.quadatec.models.designer_collection;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Category filter of GET_ITEM_BY_COLLECTION with its item count.
 */
public class Category {
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("total")
    @Expose
    private String total;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTotal() {
        return total;
    }
}
