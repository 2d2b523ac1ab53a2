/*
 * Wraps the "response" object of a JSON reply in a FeatureHeaderResponse, alongside the fields
 * inherited from BaseBean; Gson fills it through the field.
 */
package com.quadatec.models.feature_header;

import com.quadatec.models.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeaturedHeaderBean extends BaseBean {

    @Expose
    @SerializedName("response")
    private FeatureHeaderResponse response;

    public FeatureHeaderResponse getResponse() {
        return response;
    }

    public void setResponse(FeatureHeaderResponse response) {
        this.response = response;
    }
}
