/*
 * Gson target whose "sub_categories" array becomes a list of men_women SubCategory rows, returned
 * as is and null when absent.
 */
package com.quadatec.models.men_women;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Category list of GET_MEN_CATEGORY / GET_WOMEN_CATEGORY.
 */
public class CatList {
    @SerializedName("sub_categories")
    @Expose
    private List<SubCategory> subCategories;

    public List<SubCategory> getSubCategories() {
        return subCategories;
    }
}
