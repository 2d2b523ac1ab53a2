package com.quadatec.models.my_folio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One of the user's folios (USER_FOLIOS). selected is the app's own tick in the add-to-folio list.
 * Serializable because it travels in Intents.
 */
public class MyFolioItem implements Serializable {
    @SerializedName("folio_id")
    @Expose
    private String folioId;

    @SerializedName("folio_title")
    @Expose
    private String folioTitle;

    @SerializedName("total_items")
    @Expose
    private int totalItems;

    @SerializedName("items")
    @Expose
    private List<MyFolioItemData> items;

    private boolean selected;

    public String getFolioId() {
        return folioId;
    }

    public String getFolioTitle() {
        return folioTitle;
    }

    public int getTotalItems() {
        return totalItems;
    }

    public List<MyFolioItemData> getItems() {
        return items;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
