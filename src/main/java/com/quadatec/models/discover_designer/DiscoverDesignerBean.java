package com.quadatec.models.discover_designer;

import com.quadatec.models.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of GET_DESIGNERS_LIST, GET_DESIGNER_LIST_BY_KEY_WORD and GET_FAVORITE_DESIGNER: one page of
 * designers and the next offset.
 */
public class DiscoverDesignerBean extends BaseBean {
    @SerializedName("data")
    @Expose
    private List<DiscoverDesignerData> data;

    @SerializedName("offset")
    @Expose
    private int offset;

    public List<DiscoverDesignerData> getData() {
        return data;
    }

    public int getOffset() {
        return offset;
    }
}
