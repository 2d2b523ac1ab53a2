package com.quadatec.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Featured category tile of FeaturedBean. The contest flag is set on the app side for the contest tile
 * that FeaturedAdapter appends.
 */
public class FeaturedData {
    @SerializedName("category_id")
    @Expose
    private String categoryId;

    @SerializedName("category_name")
    @Expose
    private String categoryName;

    @SerializedName("category_image")
    @Expose
    private String categoryImage;

    private boolean contest;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public void setCategoryImage(String categoryImage) {
        this.categoryImage = categoryImage;
    }

    public boolean isContest() {
        return contest;
    }

    public void setContest(boolean contest) {
        this.contest = contest;
    }
}
