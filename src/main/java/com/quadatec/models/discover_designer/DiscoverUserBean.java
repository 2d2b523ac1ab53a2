/*
 * Gson target pairing a page of DesignerUserData rows with an offset; both are read-only.
 */
package com.quadatec.models.discover_designer;

import com.quadatec.models.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of GET_USER_LIST: one page of users and the next offset.
 */
public class DiscoverUserBean extends BaseBean {
    @SerializedName("data")
    @Expose
    private List<DesignerUserData> data;

    /**
     * Primitive, so a missing "offset" reads as 0 and cannot be told apart from a real 0.
     */
    @SerializedName("offset")
    @Expose
    private int offset;

    public List<DesignerUserData> getData() {
        return data;
    }

    public int getOffset() {
        return offset;
    }
}
