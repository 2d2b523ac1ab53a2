/*
 * Two-string Gson row, an id and a display name, read-only once parsed; it is a separate type from
 * the men_women SubCategory with the same keys.
 */
package com.quadatec.models.designer_collection;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Child row (a sub-category) of MyExpandableListAdapter.
 */
public class SubCategory {
    @SerializedName("category_id")
    @Expose
    private String categoryId;

    @SerializedName("category_name")
    @Expose
    private String categoryName;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
