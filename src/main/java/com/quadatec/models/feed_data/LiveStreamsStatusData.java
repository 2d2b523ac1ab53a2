/*
 * Reply wrapper that adds the "data" object, parsed into StreamStatusData, to BaseBean's fields;
 * getData returns null when the JSON has no data key.
 */
package com.quadatec.models.feed_data;

import com.quadatec.models.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LiveStreamsStatusData extends BaseBean {
    @Expose
    @SerializedName("data")
    private StreamStatusData data = null;

    public StreamStatusData getData() {
        return data;
    }

    public void setData(StreamStatusData data) {
        this.data = data;
    }
}
