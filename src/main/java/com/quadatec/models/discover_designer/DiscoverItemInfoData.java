/*
 * Gson response wrapper that adds a DiscoverInfoData payload, read from the "data" key, to the
 * fields BaseBean provides.
 */
package com.quadatec.models.discover_designer;

import com.quadatec.models.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DiscoverItemInfoData extends BaseBean {

    @SerializedName("data")
    @Expose
    private DiscoverInfoData data;

    public DiscoverInfoData getData() {
        return data;
    }

    public void setData(DiscoverInfoData data) {
        this.data = data;
    }
}
