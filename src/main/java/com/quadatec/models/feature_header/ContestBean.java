package com.quadatec.models.feature_header;

import com.quadatec.models.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of GET_CONTEST: the contest promo image at the top level ("" when there is none).
 */
public class ContestBean extends BaseBean {
    @SerializedName("image")
    @Expose
    private String image;

    public String getImage() {
        return image;
    }
}
