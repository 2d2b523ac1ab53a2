/*
 * Response model that adds two lists of FeaturedData, read from the "data" and "top" JSON keys, to
 * the shared fields of BaseBean.
 */
package com.quadatec.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeaturedBean extends BaseBean {

    @SerializedName("data")
    @Expose
    private List<FeaturedData> data = null;

    @SerializedName("top")
    @Expose
    private List<FeaturedData> top = null;

    public List<FeaturedData> getData() {
        return data;
    }

    public void setData(List<FeaturedData> data) {
        this.data = data;
    }

    public List<FeaturedData> getTop() {
        return top;
    }

    public void setTop(List<FeaturedData> top) {
        this.top = top;
    }
}
