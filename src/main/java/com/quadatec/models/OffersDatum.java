/*
 * A single offer entry: seven string fields bound by @SerializedName to their JSON keys, stored
 * under m-prefixed private names and reached through plain getters and setters with no checks.
 */
package com.quadatec.models;

import com.google.gson.annotations.SerializedName;

public class OffersDatum {

    /**
     * The creation time stays a raw string, and nothing here parses or validates its format.
     */
    @SerializedName("create_date_time")
    private String mCreateDateTime;
    @SerializedName("designer_id")
    private String mDesignerId;
    @SerializedName("image")
    private String mImage;
    @SerializedName("offer_id")
    private String mOfferId;
    /**
     * target_type and url are stored exactly as received; nothing in this class interprets them.
     */
    @SerializedName("target_type")
    private String mTargetType;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("url")
    private String mUrl;

    public String getCreateDateTime() {
        return mCreateDateTime;
    }

    public void setCreateDateTime(String createDateTime) {
        mCreateDateTime = createDateTime;
    }

    public String getDesignerId() {
        return mDesignerId;
    }

    public void setDesignerId(String designerId) {
        mDesignerId = designerId;
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        mImage = image;
    }

    public String getOfferId() {
        return mOfferId;
    }

    public void setOfferId(String offerId) {
        mOfferId = offerId;
    }

    public String getTargetType() {
        return mTargetType;
    }

    public void setTargetType(String targetType) {
        mTargetType = targetType;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

}
