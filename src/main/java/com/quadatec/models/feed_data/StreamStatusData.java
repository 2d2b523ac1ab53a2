/*
 * Holds the single value read from the JSON "state" key; getId and setId read and write that same
 * state field.
 */
package com.quadatec.models.feed_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StreamStatusData implements Serializable {
    @Expose
    @SerializedName("state")
    private String state;
    public String getId() {
        return state;
    }

    public void setId(String id) {
        this.state = id;
    }
}
