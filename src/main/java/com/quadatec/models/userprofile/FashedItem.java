/*
 * Gson fills three read-only fields and a favorite flag; only that flag has a setter, so an
 * adapter row can change it in place.
 */
package com.quadatec.models.userprofile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Fashed (loved) item shown by UserFashAdapter; isFavorite is flipped by the app after a toggle.
 */
public class FashedItem {
    @SerializedName("item_id")
    @Expose
    private String itemId;

    @SerializedName("item_name")
    @Expose
    private String itemName;

    @SerializedName("item_image")
    @Expose
    private List<String> itemImage;

    /**
     * Primitive int, so a missing key reads as 0.
     */
    @SerializedName("is_favorite")
    @Expose
    private int isFavorite;

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public List<String> getItemImage() {
        return itemImage;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    /**
     * Changes only this object; nothing here calls the server.
     */
    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }
}
