/*
 * Response model wrapping a single StoredVideo under the "data" key, alongside the BaseBean
 * fields.
 */
package com.quadatec.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetStoredVideo extends BaseBean {
    @SerializedName("data")
    @Expose
    private StoredVideo data;

    public StoredVideo getData() {
        return data;
    }

    public void setData(StoredVideo data) {
        this.data = data;
    }
}
