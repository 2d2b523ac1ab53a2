/*
 * Gson maps one reply onto four fields and exposes each through a getter with no setter, so the
 * object is read-only after parsing.
 */
package com.quadatec.models.designer_collection;

import com.quadatec.models.BaseBean;
import com.quadatec.models.featured_swipe.FeaturedSwipeData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of GET_ITEM_BY_COLLECTION: one page of items, the collection's category filters,
 * its item total and the next offset.
 */
public class DiscoverCollectionByCatBean extends BaseBean {
    @SerializedName("data")
    @Expose
    private List<FeaturedSwipeData> data;

    @SerializedName("categories")
    @Expose
    private List<Category> categories;

    /**
     * Kept as a String, so any count arithmetic needs a parse first.
     */
    @SerializedName("total_items")
    @Expose
    private String totalItems;

    /**
     * Primitive, so a reply without "offset" reads as 0, the same as a real offset of 0.
     */
    @SerializedName("offset")
    @Expose
    private int offset;

    public List<FeaturedSwipeData> getData() {
        return data;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public String getTotalItems() {
        return totalItems;
    }

    public int getOffset() {
        return offset;
    }
}
