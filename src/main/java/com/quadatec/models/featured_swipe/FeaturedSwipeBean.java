/*
 * Gson target for the card lists; every field has only a getter, so the reply is read-only once
 * parsed.
 */
package com.quadatec.models.featured_swipe;

import com.quadatec.models.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of the item-card lists (GET_FEATURED_ITEMS, GET_ITEMS_BY_MEN_WOMEN_CATEGORY(_SHORT),
 * GET_ITEM_BY_KEY_WORD, GET_ITEM_BY_TAG, GET_FAV_ITEMS, SEE_MORE_ITEMS): cards, list titles and the next offset.
 */
public class FeaturedSwipeBean extends BaseBean {
    @SerializedName("data")
    @Expose
    private List<FeaturedSwipeData> data;

    /**
     * category and title are display strings, null when the reply omits them.
     */
    @SerializedName("category")
    @Expose
    private String category;

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Boxed Integer, unlike the int offsets of sibling beans: a missing key gives null, and
     * unboxing it throws NullPointerException.
     */
    @SerializedName("offset")
    @Expose
    private Integer offset;

    public List<FeaturedSwipeData> getData() {
        return data;
    }

    public String getCategory() {
        return category;
    }

    public String getTitle() {
        return title;
    }

    public Integer getOffset() {
        return offset;
    }
}
