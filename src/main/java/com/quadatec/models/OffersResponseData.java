/*
 * Offers response made of a list of OffersDatum from "data" and an offset.
 */
package com.quadatec.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OffersResponseData extends BaseBean {

    @SerializedName("data")
    private List<OffersDatum> mOffersData;
    /**
     * A boxed Long, so a missing or null "offset" yields null, and unboxing that into a long
     * throws NullPointerException.
     */
    @SerializedName("offset")
    private Long mOffset;

    public List<OffersDatum> getOffersData() {
        return mOffersData;
    }

    public void setOffersData(List<OffersDatum> data) {
        mOffersData = data;
    }

    public Long getOffset() {
        return mOffset;
    }

    public void setOffset(Long offset) {
        mOffset = offset;
    }


}
