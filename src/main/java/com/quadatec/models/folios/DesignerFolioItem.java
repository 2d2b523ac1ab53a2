package com.quadatec.models.folios;

import java.io.Serializable;

/**
 * Item picked for a folio. addRemove is "remove" when the pick was taken back. Serializable because
 * lists of it travel in Intents.
 */
public class DesignerFolioItem implements Serializable {
    private String itemId;

    private String itemName;

    private String addRemove;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getAddRemove() {
        return addRemove;
    }

    public void setAddRemove(String addRemove) {
        this.addRemove = addRemove;
    }
}
