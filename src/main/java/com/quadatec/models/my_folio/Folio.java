/*
 * Gson fills an id and a folio title from "id" and "folio_title"; both are read-only strings.
 */
package com.quadatec.models.my_folio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Folio named by USER_FOLIOS_ITEMS.
 */
public class Folio {
    /**
     * Key is "id", unlike "folio_id" in FolioData and MyFolioItem.
     */
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("folio_title")
    @Expose
    private String folioTitle;

    public String getId() {
        return id;
    }

    public String getFolioTitle() {
        return folioTitle;
    }
}
