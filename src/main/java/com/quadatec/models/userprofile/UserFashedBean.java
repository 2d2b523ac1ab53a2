/*
 * Gson response model for one page of FeaturedSwipeData items. It also carries a list of
 * FashedCategory entries and an offset read from "offset", all alongside the fields inherited from
 * BaseBean.
 */
package com.quadatec.models.userprofile;

import com.quadatec.models.BaseBean;
import com.quadatec.models.featured_swipe.FeaturedSwipeData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserFashedBean extends BaseBean {

    /**
     * Boxed Integer, so it is null rather than zero when the JSON omits "offset". Unboxing it to
     * an int in that case throws NullPointerException.
     */
    @SerializedName("offset")
    @Expose
    private Integer offset;

    @SerializedName("data")
    @Expose
    private List<FeaturedSwipeData> data = null;

    @SerializedName("categories")
    @Expose
    private List<FashedCategory> categories = null;

    public List<FeaturedSwipeData> getData() {
        return data;
    }

    public void setData(List<FeaturedSwipeData> data) {
        this.data = data;
    }

    public Integer getOffset() {
        return offset;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public List<FashedCategory> getCategories() {
        return categories;
    }

    public void setCategories(List<FashedCategory> categories) {
        this.categories = categories;
    }

}
