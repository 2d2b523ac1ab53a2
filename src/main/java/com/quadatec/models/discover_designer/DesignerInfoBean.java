/*
 * Gson response wrapper carrying one DesignerInfo from the "data" key, so a profile response
 * parses straight into a Parcelable object.
 */
package com.quadatec.models.discover_designer;

import com.quadatec.models.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DesignerInfoBean extends BaseBean {

    @SerializedName("data")
    @Expose
    private DesignerInfo data;

    public DesignerInfo getData() {
        return data;
    }

    public void setData(DesignerInfo data) {
        this.data = data;
    }
}
