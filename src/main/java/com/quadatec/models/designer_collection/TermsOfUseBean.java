package com.quadatec.models.designer_collection;

import com.quadatec.models.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson response wrapper holding a TermsOfUseData payload from the "data" key, plus accessors that
 * expose the status field inherited from BaseBean.
 */
public class TermsOfUseBean extends BaseBean {
    @SerializedName("data")
    @Expose
    private TermsOfUseData data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public TermsOfUseData getData() {
        return data;
    }

    public void setData(TermsOfUseData data) {
        this.data = data;
    }
}
