/*
 * Gson response wrapper whose "data" key holds a JSON array, parsed into an ArrayList of
 * FeaturedSwipeData from the featured_swipe package.
 */
package com.quadatec.models.designer_collection;

import com.quadatec.models.BaseBean;
import com.quadatec.models.featured_swipe.FeaturedSwipeData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ItemsByCategoryBean extends BaseBean {

    /**
     * Stays null when the response has no "data" key or sends null, so callers must check before
     * iterating.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<FeaturedSwipeData> data = null;


    public ArrayList<FeaturedSwipeData> getData() {
        return data;
    }

    public void setData(ArrayList<FeaturedSwipeData> data) {
        this.data = data;
    }
}
