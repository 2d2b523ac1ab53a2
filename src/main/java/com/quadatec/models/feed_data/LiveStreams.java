/*
 * Reply wrapper that adds the "data" object, parsed into LiveData, to BaseBean's fields; data
 * stays null when the key is absent.
 */
package com.quadatec.models.feed_data;

import com.quadatec.models.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LiveStreams extends BaseBean {
    @Expose
    @SerializedName("data")
    private LiveData data = null;

    public LiveData getData() {
        return data;
    }

    public void setData(LiveData data) {
        this.data = data;
    }
}
