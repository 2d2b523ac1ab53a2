/*
 * Gson response model that adds a list of folio items, read from the "data" key, to the fields
 * inherited from BaseBean.
 */
package com.quadatec.models.my_folio;

import com.quadatec.models.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyFolioBean extends BaseBean {

    @SerializedName("data")
    @Expose
    private List<MyFolioItem> data = null;

    public List<MyFolioItem> getData() {
        return data;
    }

    public void setData(List<MyFolioItem> data) {
        this.data = data;
    }

}
