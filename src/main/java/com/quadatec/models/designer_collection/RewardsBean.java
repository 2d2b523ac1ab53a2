package com.quadatec.models.designer_collection;

import com.quadatec.models.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of GET_REWARDS. The app reads only the list itself, so its elements are kept as Gson parses
 * them (a map per JSON object).
 */
public class RewardsBean extends BaseBean {
    @SerializedName("data")
    @Expose
    private List<Object> data;

    public List<Object> getData() {
        return data;
    }
}
