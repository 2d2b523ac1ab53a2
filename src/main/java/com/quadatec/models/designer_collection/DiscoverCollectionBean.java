package com.quadatec.models.designer_collection;

import com.quadatec.models.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of GET_ALL_COLLECTIONS and GET_DESIGNER_COLLECTION: one page of collections and the next offset.
 */
public class DiscoverCollectionBean extends BaseBean {
    @SerializedName("data")
    @Expose
    private List<DiscoverCollectionData> data;

    @SerializedName("offset")
    @Expose
    private int offset;

    public List<DiscoverCollectionData> getData() {
        return data;
    }

    public int getOffset() {
        return offset;
    }
}
