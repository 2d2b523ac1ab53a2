/*
 * Response model that carries one ContentTextData under "data" and prints it, with the inherited
 * status, in toString.
 */
package com.quadatec.models;

import com.google.gson.annotations.SerializedName;

public class GoLiveBean extends BaseBean {

    @SerializedName("data")
    private ContentTextData data;

    public void setData(ContentTextData data) {
        this.data = data;
    }

    public ContentTextData getData() {
        return data;
    }

    @Override
    public String toString() {
        // status is the field inherited from BaseBean; string concatenation prints "null" when
        // data is absent.
        return
                "GoLiveBean{" +
                        "data = '" + data + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }
}
