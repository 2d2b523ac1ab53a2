/*
 * Gson builds a folio from eight keys. Five fields have setters, so a folio can also be assembled
 * or edited in memory, while the review flag and the two counts stay as parsed. Because instances
 * are Java-serialized, every field value must be serializable.
 */
package com.quadatec.models.folios;

import com.quadatec.models.featured_swipe.FeaturedSwipeData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Folio (a look-book of up to 10 items) in folio lists and in a feed post. is_reviewed is 0 (not voted),
 * 1 or 2; items[0..totalItems) are shown. Serializable because it travels in Intents and in FeedData.
 */
public class FolioData implements Serializable {
    @SerializedName("folio_id")
    @Expose
    private String folioId;

    @SerializedName("folio_title")
    @Expose
    private String folioTitle;

    /**
     * Boxed: null when absent, and unboxing null throws NullPointerException.
     */
    @SerializedName("total_items")
    @Expose
    private Integer totalItems;

    /**
     * Java serialization of this folio succeeds only if this list and each FeaturedSwipeData in it
     * are Serializable.
     */
    @SerializedName("items")
    @Expose
    private List<FeaturedSwipeData> items;

    @SerializedName("is_reviewed")
    @Expose
    private Integer isReviewed;

    /**
     * Primitive counts, 0 when the reply omits them; nothing here updates them.
     */
    @SerializedName("fash_count")
    @Expose
    private int fashCount;

    @SerializedName("pass_count")
    @Expose
    private int passCount;

    @SerializedName("is_favorite")
    @Expose
    private Integer isFavorite;

    public String getFolioId() {
        return folioId;
    }

    public void setFolioId(String folioId) {
        this.folioId = folioId;
    }

    public String getFolioTitle() {
        return folioTitle;
    }

    public void setFolioTitle(String folioTitle) {
        this.folioTitle = folioTitle;
    }

    public Integer getTotalItems() {
        return totalItems;
    }

    public void setTotalItems(Integer totalItems) {
        this.totalItems = totalItems;
    }

    public List<FeaturedSwipeData> getItems() {
        return items;
    }

    public void setItems(List<FeaturedSwipeData> items) {
        this.items = items;
    }

    public Integer getIsReviewed() {
        return isReviewed;
    }

    public int getFashCount() {
        return fashCount;
    }

    public int getPassCount() {
        return passCount;
    }

    public Integer getIsFavorite() {
        return isFavorite;
    }

    /**
     * Sets only the in-memory flag; nothing here tells the server.
     */
    public void setIsFavorite(Integer isFavorite) {
        this.isFavorite = isFavorite;
    }
}
