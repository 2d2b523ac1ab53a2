package com.quadatec.models.folios;

import java.util.ArrayList;

/**
 * EventBus event from AddItemsActivity to the folio editors with the picked items. check_call 1 asks
 * UpdateFolioActivity to take the list over.
 */
public class DesignerFoliData {
    private int check_call;

    private ArrayList<DesignerFolioItem> items;

    public int getCheck_call() {
        return check_call;
    }

    public void setCheck_call(int check_call) {
        this.check_call = check_call;
    }

    public ArrayList<DesignerFolioItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<DesignerFolioItem> items) {
        this.items = items;
    }
}
