/*
 * Gson target that wraps one ItemDataNew object under "data"; getData returns null if the key is
 * missing.
 */
package com.quadatec.models.featured_swipe;

import com.quadatec.models.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of GET_ITEM_BY_ID_NEW.
 */
public class NewItemBean extends BaseBean {
    @SerializedName("data")
    @Expose
    private ItemDataNew data;

    public ItemDataNew getData() {
        return data;
    }
}
