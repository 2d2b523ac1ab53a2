/*
 * Gson response wrapper that adds a single ConstestsData payload, read from the JSON "data" key,
 * to whatever BaseBean already carries.
 */
package com.quadatec.models.designer_collection;

import com.quadatec.models.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConstestsBean extends BaseBean {

    @SerializedName("data")
    @Expose
    private ConstestsData data;

    public ConstestsData getData() {
        return data;
    }

    public void setData(ConstestsData data) {
        this.data = data;
    }

}
