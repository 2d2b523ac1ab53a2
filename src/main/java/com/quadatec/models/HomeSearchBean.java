/*
 * Search response made of a list of HomeSearchData groups plus two integer offsets, read from
 * item_offset and collection_offset and kept separately.
 */
package com.quadatec.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeSearchBean extends BaseBean {

    @SerializedName("data")
    @Expose
    private List<HomeSearchData> data = null;
    /**
     * A primitive int, so a missing item_offset reads as 0, not null.
     */
    @SerializedName("item_offset")
    @Expose
    private int itemOffset;

    /**
     * The Java name differs from the JSON key, and the accessors keep the underscore spelling
     * getCollection_Offset and setCollection_Offset.
     */
    @SerializedName("collection_offset")
    @Expose
    private int collection_Offset;

    public List<HomeSearchData> getData() {
        return data;
    }

    public void setData(List<HomeSearchData> data) {
        this.data = data;
    }

    public int getItemOffset() {
        return itemOffset;
    }

    public void setItemOffset(int itemOffset) {
        this.itemOffset = itemOffset;
    }

    public int getCollection_Offset() {
        return collection_Offset;
    }

    public void setCollection_Offset(int collection_Offset) {
        this.collection_Offset = collection_Offset;
    }
}
