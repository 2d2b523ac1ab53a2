/*
 * Gson fills an id and a name from category_id and category_name, both kept as text; with no
 * setters the row is read-only.
 */
package com.quadatec.models.men_women;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Men's or women's category (also a SEARCH category).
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
