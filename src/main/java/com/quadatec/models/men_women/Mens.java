/*
 * Reply wrapper whose "data" key is parsed into a CatList and kept beside BaseBean's fields;
 * absent data leaves it null.
 */
package com.quadatec.models.men_women;

import com.quadatec.models.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Mens extends BaseBean {
    @Expose
    @SerializedName("data")
    private CatList data = null;

    public CatList getData() {
        return data;
    }

    public void setData(CatList data) {
        this.data = data;
    }




}
