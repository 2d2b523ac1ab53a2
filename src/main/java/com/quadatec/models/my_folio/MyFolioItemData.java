/*
 * Gson fills an item id and its image list; Serializable so that MyFolioItem, which holds a list
 * of these, can be serialized too.
 */
package com.quadatec.models.my_folio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Item of a MyFolioItem.
 */
public class MyFolioItemData implements Serializable {
    @SerializedName("item_id")
    @Expose
    private String itemId;

    /**
     * Image references as sent; may be null or empty.
     */
    @SerializedName("item_image")
    @Expose
    private List<String> itemImage;

    public String getItemId() {
        return itemId;
    }

    public List<String> getItemImage() {
        return itemImage;
    }
}
