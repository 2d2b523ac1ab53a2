/*
 * Gson fills eight fields from one item reply; none has a setter, so callers copy values out
 * rather than change this object.
 */
package com.quadatec.models.featured_swipe;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Item details of GET_ITEM_BY_ID_NEW, copied onto the detail page's FeaturedSwipeData.
 */
public class ItemDataNew {
    @SerializedName("item_name")
    @Expose
    private String itemName;

    /**
     * Price and currency stay separate strings; joining them for display is left to the caller.
     */
    @SerializedName("item_price")
    @Expose
    private String itemPrice;

    @SerializedName("item_currency")
    @Expose
    private String itemCurrency;

    @SerializedName("item_image")
    @Expose
    private List<String> itemImage;

    /**
     * Boxed, so null when absent; null-check or compare with equals before unboxing.
     */
    @SerializedName("is_favorite")
    @Expose
    private Integer isFavorite;

    @SerializedName("designer_name")
    @Expose
    private String designerName;

    @SerializedName("item_video")
    @Expose
    private String item_video;

    @SerializedName("video_thumb")
    @Expose
    private String video_thumb;

    public String getItemName() {
        return itemName;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public String getItemCurrency() {
        return itemCurrency;
    }

    public List<String> getItemImage() {
        return itemImage;
    }

    public Integer getIsFavorite() {
        return isFavorite;
    }

    public String getDesignerName() {
        return designerName;
    }

    public String getItem_video() {
        return item_video;
    }

    public String getVideo_thumb() {
        return video_thumb;
    }
}
